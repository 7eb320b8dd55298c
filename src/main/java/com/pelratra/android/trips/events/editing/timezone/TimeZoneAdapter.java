/*
 * Feeds a list view with time zone rows and group header rows loaded from TimeZoneRepository. The
 * constructor subscribes at once and registers the subscription with the hosting activity, so the
 * context must be a BaseDrawerActivity. The list starts empty, is replaced when the repository
 * emits, and the view is refreshed on completion. Each item's getItemType value is an ItemType
 * ordinal, which picks the layout, keys view recycling and decides whether a row can be tapped.
 */
package com.pelratra.android.trips.events.editing.timezone;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.annotation.LayoutRes;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.view.BaseDrawerActivity;
import com.pelratra.android.trips.common.TripsErrorHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * Presents a list of zone ids along with the long display name.
 **/
public class TimeZoneAdapter extends BaseAdapter {

    private final Context context;
    /**
     * Replaced as a whole by the subscription rather than edited, and empty until the repository
     * emits, so getCount is 0 before then.
     */
    private List<TimeZoneListItem> displayList = new ArrayList<>();

    public TimeZoneAdapter(Context context) {
        this.context = context;
        createSubscription();
    }

    /**
     * notifyDataSetChanged is the completion callback, so the view redraws after the single list
     * emission is stored; on error onError runs instead and the list stays as it was.
     */
    private void createSubscription() {
        ((BaseDrawerActivity) this.context).addSubscription(TimeZoneRepository
                .getTimezones(context)
                .subscribe(result -> displayList = result, this::onError, this::notifyDataSetChanged));
    }

    private void onError(Throwable e) {
        TripsErrorHandler.checkApiRetrofitErrorOrThrow((BaseDrawerActivity) context, e);
    }

    @Override
    public int getCount() {
        return displayList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return this.displayList.get(position).getItemType();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Item types are stored as ordinals, so indexing values() recovers the enum; e.g. a header
        // item returns 0, giving HEADER and the header layout.
        ItemType itemType = ItemType.values()[getItemViewType(position)];

        ViewHolder viewHolder;
        // A recycled view is only passed back for the same view type because getViewTypeCount
        // reports both types, so the cached holder matches the layout; both layouts must contain
        // R.id.textView.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(itemType.getLayoutRes(), parent, false);
            viewHolder = new ViewHolder((TextView) convertView.findViewById(R.id.textView));
            convertView.setTag(viewHolder);
        }
        else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        TimeZoneListItem listItem = getItem(position);
        viewHolder.getTextView().setText(listItem.getLongDisplayName(context));

        return convertView;
    }

    /**
     * Different view types (header and item).
     */
    @Override
    public int getViewTypeCount() {
        // Must equal the number of ItemType constants so every value from getItemViewType falls in
        // 0..count-1, as the list view requires.
        return ItemType.values().length;
    }

    @Override
    public boolean isEnabled(int position) {
        // Header rows cannot be selected; only TIMEZONE rows react to taps.
        return this.displayList.get(position).getItemType() == ItemType.TIMEZONE.ordinal();
    }

    @Override
    public TimeZoneListItem getItem(int position) {
        return this.displayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so an id names a different item after the list is replaced.
        return position;
    }

    /**
     * Class for maintaining view holder state.
     */
    class ViewHolder {
        private final TextView textView;

        public ViewHolder(TextView textView) {
            this.textView = textView;
        }

        public TextView getTextView() {
            return this.textView;
        }
    }

    /**
     * Constant names double as bucket keys: the repository uses toString of a constant as the key
     * and the header item maps it back with valueOf.
     */
    enum TimeZoneGroup {
        US_TIMEZONES {
            @Override
            public String displayString(Context context) {
                return context.getString(R.string.TRIPS_US_TIMEZONES);
            }
        },
        GMT_TIMEZONES {
            @Override
            public String displayString(Context context) {
                return context.getString(R.string.TRIPS_GMT_TIMEZONES);
            }
        },
        ALL_TIMEZONES {
            @Override
            public String displayString(Context context) {
                return context.getString(R.string.TRIPS_ALL_TIMEZONES);
            }
        };

        public abstract String displayString(Context context);
    }

    /**
     * Ordinals are the view type values, HEADER 0 and TIMEZONE 1, so the order of these constants
     * matters.
     */
    enum ItemType {
        HEADER {
            @Override
            public int getLayoutRes() {
                return R.layout.trips_timezone_list_item_header;
            }
        },
        TIMEZONE {
            @Override
            public int getLayoutRes() {
                return R.layout.trips_dropdown_list_item;
            }
        };

        @LayoutRes
        public abstract int getLayoutRes();
    }
}
