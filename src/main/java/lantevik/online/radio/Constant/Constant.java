/*
 * Holds a single fixed server base address as a public string constant.
 */
package lantevik.online.radio.Constant;

public class Constant {

    public static final String Saver_Url = "http://localhost:8080/";
}
