/*
 * Prints the current local time as year-month-day hours:minutes:seconds after a fixed label to
 * standard output.
 */
import java.text.SimpleDateFormat;
import java.util.Date;

public class TestTime {

    public static void main(String[] args) {

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String date = sdf.format(new Date());
        System.out.println(new StringBuffer("java current time:").append(date).toString());
 
    }
    
}
