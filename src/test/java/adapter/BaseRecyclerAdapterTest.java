/*
 * Checks BaseRecyclerAdapter end to end inside a Robolectric activity. A two-item adapter is
 * attached to a real RecyclerView, and a forced layout makes it bind both rows through convert. A
 * click on the second row must then reach itemClickListener with position 1.
 */
package adapter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseRecyclerAdapterTest {

    /** Binds through convert, the name most of the app's adapters override. */
    static class NamesAdapter extends BaseRecyclerAdapter<String> {
        NamesAdapter(Activity activity, List<String> names) {
            // simple_list_item_1 is a platform layout whose TextView has the id text1, which
            // convert fills and the assertion reads back.
            super(activity, android.R.layout.simple_list_item_1, names);
        }

        @Override
        public void convert(BaseViewHolder holder, String item, int position) {
            // The position prefix makes the bound text show which position convert received, for
            // example 1:pen B for the second item.
            holder.setText(android.R.id.text1, position + ":" + item);
        }
    }

    @Test
    public void itemsBindThroughConvertAndTapsReachTheListenerWithTheirPosition() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        NamesAdapter adapter = new NamesAdapter(activity, List.of("pen A", "pen B"));
        List<Integer> tapped = new ArrayList<>();
        adapter.itemClickListener = new ClickableAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                tapped.add(position);
            }

            @Override
            public void onItemLongClick() {
            }
        };
        list.setAdapter(adapter);
        activity.setContentView(list);
        // RecyclerView creates no child views until it is measured and laid out. The exact 480 by
        // 800 size leaves room for both rows, so the child count below is 2.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);

        assertEquals(2, list.getChildCount());
        View second = list.getChildAt(1);
        assertEquals("1:pen B", ((TextView) second.findViewById(android.R.id.text1)).getText().toString());
        second.performClick();
        assertEquals(List.of(1), tapped);
    }
}
