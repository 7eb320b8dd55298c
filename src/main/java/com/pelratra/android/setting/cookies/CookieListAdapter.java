/*
 * Lists meta cookies and raw cookies in two sections, each led by a header row. setCookies stores
 * copies of both lists, and updateList rebuilds one flat item list: a header followed by rows
 * sorted by name, or a single placeholder header when a section is empty. Each item's ItemViewType
 * ordinal serves as the RecyclerView view type, and onCreateViewHolder maps it back through
 * values(). Each item binds its own holder and forwards row clicks to the listener given at
 * construction.
 */
package com.pelratra.android.setting.cookies;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.checkfelix.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import okhttp3.Cookie;

public class CookieListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Adapter view type.
     */
    private enum ItemViewType {
        /**
         * The ordinal of each constant is its view-type id, and both getItemViewType and
         * onCreateViewHolder go through it, so the two stay consistent.
         */
        HEADER(R.layout.settings_cookies_header) {
            @Override
            RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
                View view = LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false);
                return new HeaderViewHolder(view);
            }
        },
        COOKIE(R.layout.settings_cookies_item) {
            @Override
            RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
                View view = LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false);
                return new CookieViewHolder(view);
            }
        };

        /**
         * The layout that createViewHolder inflates for this type.
         */
        int layoutRes;

        ItemViewType(@LayoutRes int layoutRes) {
            this.layoutRes = layoutRes;
        }

        /**
         * Creates the view holder.
         */
        abstract RecyclerView.ViewHolder createViewHolder(ViewGroup parent);
    }

    public static class HeaderViewHolder extends RecyclerView.ViewHolder {
        private TextView title;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.cookie_header_title);
        }
    }

    public static class CookieViewHolder extends RecyclerView.ViewHolder {
        private TextView name;
        private TextView value;

        public CookieViewHolder(View itemView) {
            super(itemView);

            name = (TextView) itemView.findViewById(R.id.cookies_item_name);
            value = (TextView) itemView.findViewById(R.id.cookies_item_value);
        }
    }

    public interface CookieClickListener {
        /**
         * On meta cookie click.
         *
         * @param cookie The cookie.
         */
        void onMetaCookieClicked(MetaCookie cookie);

        /**
         * On raw cookie click.
         *
         * @param cookie The cookie.
         */
        void onRawCookieClicked(Cookie cookie);
    }

    /**
     * Lowercases both names in the given locale before String.compareTo. For example, "Zeta"
     * against "alpha" compares "zeta" with "alpha", so alpha sorts first; a plain compareTo would
     * put Zeta first, since 'Z' (90) is below 'a' (97).
     */
    static int compareMetaCookies(Locale locale, MetaCookie left, MetaCookie right) {
        return left.getName().toLowerCase(locale).compareTo(right.getName().toLowerCase(locale));
    }

    /**
     * The same case-insensitive rule, applied to OkHttp cookie names.
     */
    static int compareRawCookies(Locale locale, Cookie left, Cookie right) {
        return left.name().toLowerCase(locale).compareTo(right.name().toLowerCase(locale));
    }

	/**
	 * viewType picks the layout and holder, and clickListener may be null.
	 */
	private abstract static class CookieItem {
		ItemViewType viewType;
		CookieClickListener clickListener;

		public CookieItem(ItemViewType viewType, CookieClickListener clickListener) {
			this.viewType = viewType;
			this.clickListener = clickListener;
		}

		/**
		 * Populates the view holder.
		 */
		abstract void bind(RecyclerView.ViewHolder holder, int position);
	}

	private static class HeaderItem extends CookieItem {
        private final String title;


		public HeaderItem(String title) {
			// Header rows are never clickable, so they get no listener.
			super(ItemViewType.HEADER, null);
			this.title = title;
		}

		@Override
		void bind(RecyclerView.ViewHolder holder, int position) {
			// This cast holds because onCreateViewHolder built the holder from this item's own
			// view type.
			HeaderViewHolder headerHolder = (HeaderViewHolder) holder;
			headerHolder.title.setText(title);
		}
	}

    private static class MetaCookieItem extends CookieItem {

        private final MetaCookie cookie;

        public MetaCookieItem(MetaCookie cookie, CookieClickListener clickListener) {
            super(ItemViewType.COOKIE, clickListener);
            this.cookie = cookie;
        }

        @Override
        void bind(RecyclerView.ViewHolder holder, final int position) {
            CookieViewHolder cookieHolder = (CookieViewHolder) holder;

            cookieHolder.name.setText(cookie.getName());
            cookieHolder.value.setText(cookie.getValue());

            // The listener is reset on every bind because holders are recycled, which replaces the
            // click target of the previous row. A null callback makes the click do nothing.
            holder.itemView.setOnClickListener(view -> {
                if (clickListener != null){
                    clickListener.onMetaCookieClicked(cookie);
                }
            });
        }
    }

    private static class RawCookieItem extends CookieItem {

        private final Cookie cookie;

        public RawCookieItem(Cookie cookie, CookieClickListener clickListener) {
            super(ItemViewType.COOKIE, clickListener);
            this.cookie = cookie;
        }

        @Override
        void bind(RecyclerView.ViewHolder holder, final int position) {
            CookieViewHolder cookieHolder = (CookieViewHolder) holder;

            cookieHolder.name.setText(cookie.name());
            cookieHolder.value.setText(cookie.value());

            holder.itemView.setOnClickListener(view -> {
                if (clickListener != null){
                    clickListener.onRawCookieClicked(cookie);
                }
            });
        }
    }

    /**
     * allItems is what the RecyclerView shows. The two cookie lists are the adapter's own copies,
     * which removeMetaCookie edits.
     */
    private final List<CookieItem> allItems = new ArrayList<>();
    private final List<MetaCookie> metaCookies = new ArrayList<>();
    private final List<Cookie> rawCookies = new ArrayList<>();
	private CookieClickListener callBack;

	public CookieListAdapter(CookieClickListener callBack) {
		this.callBack = callBack;
	}

    /**
     * Sorts the given lists in place and uses hard-coded English titles. A null or empty section
     * becomes one placeholder header, so there are always at least two items. For example, two
     * meta cookies and no raw cookies give four items: the "Meta cookies" header, two rows, and
     * "No raw cookie".
     */
    private void updateList(List<MetaCookie> metaCookies, List<Cookie> rawCookies){
        allItems.clear();

        final Locale locale = Locale.getDefault();

        if (metaCookies != null && !metaCookies.isEmpty()) {
			Collections.sort(metaCookies, new MetaCookieComparator(locale));
            allItems.add(new HeaderItem("Meta cookies"));
            for (MetaCookie cookie : metaCookies) {
				allItems.add(new MetaCookieItem(cookie, callBack));
            }
        } else {
			allItems.add(new HeaderItem("No meta cookie"));
        }

        if (rawCookies != null && !rawCookies.isEmpty()) {
			Collections.sort(rawCookies, new RawCookieComparator(locale));
            allItems.add(new HeaderItem("Raw cookies"));
            for (Cookie cookie : rawCookies) {
				allItems.add(new RawCookieItem(cookie, callBack));
            }
        } else {
			allItems.add(new HeaderItem("No raw cookie"));
        }

        // Triggers a full refresh, with no per-item change events.
        notifyDataSetChanged();
    }

	@Override
	public int getItemCount() {
		return allItems.size();
	}

	@Override
	public int getItemViewType(int position) {
		return allItems.get(position).viewType.ordinal();
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		allItems.get(position).bind(holder, position);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return ItemViewType.values()[viewType].createViewHolder(parent);
	}

    /**
     * Searches by exact, case-sensitive name and removes only the first match. It stops right
     * after the removal, so iteration never continues over the changed list. An unknown name
     * changes nothing and triggers no refresh; name must not be null.
     */
    public void removeMetaCookie(String name){
        for (MetaCookie cookie : metaCookies){
            if (name.equals(cookie.getName())){
                metaCookies.remove(cookie);
                updateList(metaCookies, rawCookies);
                break;
            }
        }
    }

    /**
     * Both arguments must be non-null, because addAll runs before updateList's null checks. The
     * rows shown are built from the arguments, which updateList sorts; the stored copies are what
     * later removals rebuild from.
     */
    public void setCookies(List<MetaCookie> metaCookies, List<Cookie> rawCookies) {
        this.metaCookies.clear();
        this.rawCookies.clear();

        this.metaCookies.addAll(metaCookies);
        this.rawCookies.addAll(rawCookies);

        updateList(metaCookies, rawCookies);
    }
}
