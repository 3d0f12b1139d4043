/*
 * today() reads the current date from a default Calendar into the public fields: year, zero-based
 * month, day of month, weekday, and the weekday on which the month began.
 */
import java.util.Calendar;

public class getBios
{
    public int yr, mn, st, dt,dy;
    public void today()
    {
      Calendar currentdate = Calendar.getInstance();
      int year  = currentdate.get(Calendar.YEAR);
      int month = currentdate.get(Calendar.MONTH);
      int date  = currentdate.get(Calendar.DATE);
      int day   = currentdate.get(Calendar.DAY_OF_WEEK);
      //get the weekday on which the current month starts
      currentdate.set(Calendar.DATE, 1);
      int monthstart = currentdate.get(Calendar.DAY_OF_WEEK);
      yr=year;
      mn=month;
      st=monthstart;
      dt=date;
      dy=day;
    }
}
