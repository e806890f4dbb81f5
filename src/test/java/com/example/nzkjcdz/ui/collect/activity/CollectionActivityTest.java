/*
 * Checks the screen that lists the member's collected stations. collected() adds entries straight
 * to the server's member state, the activity is built and waits for its RecyclerView to fill, and
 * row texts and prices are compared with values computed from the server's own station data. The
 * second test covers an empty list and a token the server no longer knows.
 */
package com.example.nzkjcdz.ui.collect.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.TestApp;
import com.example.nzkjcdz.app.App;
import com.example.nzkjcdz.ui.site.activity.SiteDetailActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Locale;

import platform.State;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
public class CollectionActivityTest {

    private static void collected(String stationId) {
        JsonObject c = new JsonObject();
        // An entry of type "1" ties collectTypeId to a station id, which is what this screen
        // lists.
        c.addProperty("type", "1");
        c.addProperty("collectTypeId", stationId);
        TestApp.server.state.members.get("13800138000").list("collections").add(c);
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    @Test
    public void listsTheCollectedStationsAndOpensOne() {
        TestApp.login("13800138000");
        collected("1001");
        collected("1002");
        collected("1004");
        CollectionActivity activity = Robolectric.buildActivity(CollectionActivity.class).setup().get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recyclerView);
        TestApp.await(() -> list.getAdapter().getItemCount() == 3);
        // One more idle after the count reaches 3 lets the RecyclerView lay out the new rows, so
        // view holders exist for the lookups below.
        shadowOf(Looper.getMainLooper()).idle();
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("天河体育中心充电站", text(first, R.id.tv_name));
        assertEquals("充电", text(first, R.id.tv_type));
        assertEquals("广州市天河区天河路299号", text(first, R.id.tv_address));
        // a discounted station: "优惠0.2元" off the price in force now
        JsonObject now = TestApp.server.state.siteInfo(TestApp.server.state.station("1001"));
        // The server's prices are divided by 10000 to get 元, and the discount is taken off; for
        // example 8000 and 6000 give 1.4 − 0.2 = 1.2000.
        double price = (Double.parseDouble(State.str(now, "eletrPrice")) + Double.parseDouble(State.str(now, "servicePrice"))) / 10000 - 0.2;
        // Locale.US keeps the decimal separator a dot whatever the JVM's default locale, and four
        // decimals is the form the row must show.
        assertEquals(String.format(Locale.US, "%.4f", price), text(first, R.id.tv_price));
        // "免服务费": the electricity price alone
        JsonObject panyu = TestApp.server.state.siteInfo(TestApp.server.state.station("1004"));
        assertEquals(String.format(Locale.US, "%.4f", Double.parseDouble(State.str(panyu, "eletrPrice")) / 10000),
                text(list.findViewHolderForAdapterPosition(2).itemView, R.id.tv_price));
        // rl_comment stays hidden while there are rows; the second test waits for it to become
        // visible when the list is empty.
        assertEquals(View.GONE, activity.findViewById(R.id.rl_comment).getVisibility());

        // Row 1 is station 1002, so the click must open the detail page with siteId 1002.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent open = shadowOf(App.getInstance()).getNextStartedActivity();
        assertEquals(SiteDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("1002", open.getStringExtra("siteId"));
    }

    @Test
    public void noCollectionShowsTheEmptyStateAndAnExpiredLoginIsCleared() {
        TestApp.login("13800138000");
        CollectionActivity activity = Robolectric.buildActivity(CollectionActivity.class).setup().get();
        TestApp.await(() -> activity.findViewById(R.id.rl_comment).getVisibility() == View.VISIBLE);

        // With the server's tokens cleared, the next load's token is unknown to the server, and
        // the app drops its own token, which the await below watches for.
        TestApp.server.state.tokens.clear();
        CollectionActivity again = Robolectric.buildActivity(CollectionActivity.class).setup().get();
        TestApp.await(() -> App.getInstance().getToken() == null);
        assertNull(App.getInstance().getToken());
    }
}
