/*
 * A year, month and day triple with a todayIsRun flag. compare matches only the three date fields
 * and ignores the flag.
 */
package com.dalrotix.and.data;

public class DateCal {

    public int year;
    public int month;
    public int day;
    public boolean todayIsRun;

    public DateCal() {

    }

    public DateCal(int year, int month, int day, boolean todayIsRun) {
        this.year = year;
        this.month = month;
        this.day = day;
        this.todayIsRun = todayIsRun;
    }

    public boolean compare(int year, int month, int day) {
        return this.year == year && this.month == month && this.day == day;
    }


}
