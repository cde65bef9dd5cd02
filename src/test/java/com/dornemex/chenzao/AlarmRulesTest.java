/*
 * Tests the scheduling rules in two ways. The wheels on the setting page are used for a ring that
 * crosses midnight. Alarms.calculateAlarm is called directly through next for repeat-day masks. A
 * second test checks that a meal reminder snoozes 5 minutes when no snooze length has been chosen,
 * and that the snooze notification's intent cancels the snooze.
 */
package com.dornemex.chenzao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.view.View;

import com.dornemex.chenzao.clock.Alarm;
import com.dornemex.chenzao.clock.AlarmAlertFullScreen;
import com.dornemex.chenzao.clock.Alarms;
import com.dornemex.chenzao.view.WheelView;

import org.junit.Test;

import java.util.Calendar;

/** The rules under the alarms: the next ring time and the snooze time. */
public class AlarmRulesTest extends AlarmBase {

    static long next(long now, int hour, int minute, int days) {
        // Builds a Calendar at now and asks calculateAlarm for the next time that hour:minute
        // falls on a day in the days mask.
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(now);
        return Alarms.calculateAlarm(c, hour, minute, new Alarm.DaysOfWeek(days)).getTimeInMillis();
    }

    @Test
    public void nextRingAcrossMidnightAndDaysOfTheWeek() {
        // Wednesday 23:50, wake-up set to 0:10 on the wheels: Thursday 0:10.
        setClock(at(15, 23, 50));
        MainActivity main = openSettings();
        // At 23:50, a time of 0:10 has already passed today, so the ring lands on Thursday.
        click(page(main, "alarmsetting").findViewById(R.id.alarm_setting_time_layout));
        View wheels = shadowOf(app()).getLatestPopupWindow().getContentView();
        ((WheelView) wheels.findViewById(R.id.hour)).setCurrentItem(0);
        ((WheelView) wheels.findViewById(R.id.mins)).setCurrentItem(10);
        click(wheels.findViewById(R.id.date_confirm));
        assertEquals(at(16, 0, 10), scheduled().triggerAtTime);

        // The masks set seven, the low five, and the next two day bits; the results below show the
        // low five give Monday to Friday.
        int every = 0x7f, weekdays = 0x1f, weekend = 0x60;
        // The alarm's own minute has passed once it is reached.
        assertEquals(at(16, 7, 0), next(at(15, 7, 0), 7, 0, every));
        // Friday night, weekdays only: Monday.
        assertEquals(at(20, 7, 0), next(at(17, 22, 0), 7, 0, weekdays));
        // Wednesday morning, weekends only: Saturday; Sunday morning after 7: next Saturday.
        assertEquals(at(18, 7, 0), next(at(15, 6, 0), 7, 0, weekend));
        // Sunday the 19th is past 7:00, so the next weekend day is Saturday the 25th.
        assertEquals(at(25, 7, 0), next(at(19, 8, 0), 7, 0, weekend));
        // No day set: the next 7:00.
        assertEquals(at(15, 7, 0), next(at(15, 6, 0), 7, 0, 0));
    }

    @Test
    public void snoozeTakesFiveMinutesUntilChosenAndItsNotificationCancelsIt() {
        // The wake-up settings never opened: a meal reminder snoozes 5 minutes.
        setClock(at(15, 11, 55));
        openHealthPlan();
        // At 11:55 the lunch reminder at 12:00 is the next one.
        assertEquals(at(15, 12, 0), scheduled().triggerAtTime);
        AlarmAlertFullScreen screen = launch(AlarmAlertFullScreen.class, fire());
        // No snooze length is stored because the wake-up settings were never opened, so the alert
        // offers 5 minutes.
        assertTrue(texts(screen.getWindow().getDecorView()).contains("小睡5分钟"));
        click(screen.findViewById(R.id.snooze));
        // 12:00 plus 5 minutes is 12:05, compared to the minute.
        assertEquals(at(15, 12, 5), minute(scheduled().triggerAtTime));

        // Tapping the snooze notification drops the snooze: dinner at 18:00 is next.
        NotificationManager nm = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification snoozed = shadowOf(nm).getNotification(stored("LUNCHALARMID").id);
        assertEquals("午餐提醒 (已小睡)", snoozed.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        try {
            // send throws a checked exception, which is rethrown as an assertion failure.
            snoozed.contentIntent.send();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        settle();
        // Once the snooze is dropped, lunch's next ring is tomorrow, so dinner at 18:00 today is
        // the earliest.
        assertEquals(at(15, 18, 0), scheduled().triggerAtTime);
    }
}
