/*
 * Opens the coupons screen, which needs no sign-in or extras, and checks its title and that the
 * back button finishes it.
 */
package com.dornemex.chenzao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The coupons page: a static page with a title and a way back. */
public class BreakfastTicketTest extends AppTest {

    @Test
    public void showsTheCouponsPageAndGoesBack() {
        BreakfastTicketActivity page = launch(BreakfastTicketActivity.class);
        assertEquals("早餐优惠券", BreakfastDetailTest.text(page, R.id.title));
        click(page.findViewById(R.id.backButton));
        assertTrue(page.isFinishing());
    }
}
