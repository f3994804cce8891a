package lantevik.online.radio.Constant;

public class Constant {

    // The API stand-in (README) on this machine.
    public static final String Saver_Url = "http://localhost:8080/";
}
