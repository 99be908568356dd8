/*
 * Removes double spaces, then turns the remaining single spaces into plus signs: "ab cd ef g",
 * then "ab+cd+ef+g".
 */
package cn.com.evtevia.sso;

public class UATest {
    public static void main(String[] args) {
        String s="a  b c  d e  f g";
        String s1=s.replaceAll("  ", "");
        String s2=s1.replaceAll(" ", "+");
        
        System.out.println(s1);
        
        System.out.println(s2);
    }
}
