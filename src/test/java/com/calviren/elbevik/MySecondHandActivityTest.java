package com.calviren.elbevik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class MySecondHandActivityTest extends OldAppSignedIn {

    /** Old app, job O12: my listings show price and sold mark; a listing's detail hides the contact behind VIP. */
    @Test
    public void myListingsAndAListingsDetailAreShown() {
        MySecondHandActivity mine = screens.open(MySecondHandActivity.class, new Intent());
        ListView list = mine.findViewById(R.id.lv_mysec);
        Ui.waitFor(() -> list.getCount() == 2);
        // With a null convertView the adapter builds a fresh row view, so the list needn't be laid
        // out. Index 1 is the second row.
        View sold = list.getAdapter().getView(1, null, list);
        assertEquals("铁三角 ATH-M50x 白色", ((TextView) sold.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("650", ((TextView) sold.findViewById(R.id.tv_price)).getText().toString());
        assertEquals(View.VISIBLE, sold.findViewById(R.id.tv_sell).getVisibility());

        SecondHandDetailActivity detail = screens.open(SecondHandDetailActivity.class, new Intent().putExtra("id", "sh1"));
        TextView contact = detail.findViewById(R.id.tv_contact);
        // the listing and the VIP check are answered apart; the check hides the contact
        Ui.waitFor(() -> "在售".equals(((TextView) detail.findViewById(R.id.tv_sell_state)).getText().toString()));
        assertEquals("森海塞尔 IE80S 九成新", ((TextView) detail.findViewById(R.id.tv_name)).getText().toString());
        // The masking comes from the VIP answer, which can arrive after the listing is shown, so
        // it gets its own wait.
        Ui.waitFor(() -> "********".equals(contact.getText().toString()));
        assertTrue(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
    }
}
