/*
 * Tests the health plan's four reminders: breakfast, lunch, dinner and early bed. Each reminder is
 * stored as an alarm under its own id preference. Only the earliest enabled reminder is left
 * scheduled with AlarmManager, so every switch or time change is followed by a check of that
 * single trigger. The clock is fixed at 19:00 on Wednesday the 15th, which makes the expected next
 * trigger follow directly from which reminders are still on.
 */
package com.dornemex.chenzao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import com.dornemex.chenzao.view.SlipButton;
import com.dornemex.chenzao.view.WheelView;

import org.junit.Test;

import java.util.Arrays;

/** The health plan's meal and bed reminders. */
public class AlarmReminderTest extends AlarmBase {

    static String text(View root, int id) {
        // Reads a TextView's text, for the times the plan shows.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void remindersAreStoredScheduledSwitchedAndMoved() {
        setClock(at(15, 19, 0));
        MainActivity main = openHealthPlan();
        View plan = page(main, "healthplan");
        assertEquals(Arrays.asList("7:00", "12:00", "18:00", "21:30"), Arrays.asList(
                text(plan, R.id.healthplan_breakfast_alarm_time), text(plan, R.id.healthplan_lunch_alarm_time),
                text(plan, R.id.healthplan_dinner_alarm_time), text(plan, R.id.healthplan_earlybed_alarm_time)));
        // The stored values print without zero padding, through time.
        assertEquals(Arrays.asList("7:0 on", "12:0 on", "18:0 on", "21:30 on"), Arrays.asList(
                time(stored("breakfast_alarm_id")), time(stored("LUNCHALARMID")),
                time(stored("DINNERALARMID")), time(stored("EARLYBEDALARMID"))));
        // At 19:00, breakfast, lunch and dinner have passed today, so the 21:30 bed reminder is
        // the earliest.
        assertEquals(at(15, 21, 30), scheduled().triggerAtTime);

        // The switches act on the first visit.
        SlipButton lunch = (SlipButton) plan.findViewById(R.id.lunch_alarm_switch);
        click(lunch);
        assertFalse(lunch.isChecked());
        assertEquals("12:0 off", time(stored("LUNCHALARMID")));

        // Back home and in again: the switches show and act on the stored reminders.
        click(plan.findViewById(R.id.main_back));
        // The date block reopens the plan, rebuilding its views from the stored reminders.
        click(main.findViewById(R.id.todayLayout));
        plan = page(main, "healthplan");
        assertFalse(((SlipButton) plan.findViewById(R.id.lunch_alarm_switch)).isChecked());
        SlipButton bed = (SlipButton) plan.findViewById(R.id.earlybed_alarm_switch);
        click(bed);
        assertFalse(bed.isChecked());
        assertEquals("21:30 off", time(stored("EARLYBEDALARMID")));
        // With lunch and bed off, the next enabled reminder is breakfast at 7:00 tomorrow.
        assertEquals(at(16, 7, 0), scheduled().triggerAtTime);

        // A new time for the switched-off reminder keeps it off.
        click(plan.findViewById(R.id.earlybed_alarm_time_layout));
        View bedWheels = shadowOf(app()).getLatestPopupWindow().getContentView();
        ((WheelView) bedWheels.findViewById(R.id.alarm_hour)).setCurrentItem(22);
        click(bedWheels.findViewById(R.id.consult_ok_tv));
        assertFalse(bed.isChecked());
        // Changing the time leaves the enabled flag as it was.
        assertEquals("22:30 off", time(stored("EARLYBEDALARMID")));

        // Breakfast moved to 6:30 on the wheels.
        click(plan.findViewById(R.id.breakfast_alarm_time_layout));
        View wheels = shadowOf(app()).getLatestPopupWindow().getContentView();
        ((WheelView) wheels.findViewById(R.id.alarm_hour)).setCurrentItem(6);
        ((WheelView) wheels.findViewById(R.id.alarm_minute)).setCurrentItem(30);
        click(wheels.findViewById(R.id.consult_ok_tv));
        assertEquals("6:30", text(plan, R.id.healthplan_breakfast_alarm_time));
        assertEquals("6:30 on", time(stored("breakfast_alarm_id")));
        // 6:30 has passed today at 19:00, so breakfast moves to the 16th and stays the earliest
        // enabled reminder.
        assertEquals(at(16, 6, 30), scheduled().triggerAtTime);
    }
}
