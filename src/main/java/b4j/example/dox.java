package b4j.example;

// A module that holds no globals of its own.
public class dox{
public static String  _process_globals() throws Exception{
return "";
}
}
