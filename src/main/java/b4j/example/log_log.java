package b4j.example;

public class log_log{
public static String  _process_globals() throws Exception{
return "";
}
// The timestamp put in front of each log line, such as "2026-12-17 23:29:52.123 - ".
public static String  _dt() throws Exception{
return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(new java.util.Date())+" - ";
}
}
