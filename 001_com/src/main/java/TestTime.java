import java.text.SimpleDateFormat;
import java.util.Date;

public class TestTime {

    public static void main(String[] args) {

        String DateFormat = "yyyy-MM-dd HH:mm:ss";
        SimpleDateFormat sdf = new SimpleDateFormat(DateFormat);
        String date = sdf.format(new java.util.Date());
        System.out.println(new StringBuffer("java current time:").append(date).toString());
 
    }
    
}
