/*
 * Tops-and-flops review summary holding the category list and the review count from JSON. For
 * display it picks a bounded subset: up to four leading categories, and up to four subcategories
 * drawn round-robin across them. Both subsets are built together on the first call to either
 * visible getter and cached in transient fields. Those fields are not parceled and start null
 * again after unparceling.
 */
package com.pelratra.android.streamingsearch.model.hotel.modular.topsflops;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class TopsFlopsResponse implements Parcelable {

    private static final int MAX_VISIBLE_CATEGORIES = 4;
    private static final int MAX_VISIBLE_SUBCATEGORIES = 4;

    public static final Parcelable.Creator<TopsFlopsResponse> CREATOR = new Parcelable.Creator<TopsFlopsResponse>() {
        @Override
        public TopsFlopsResponse createFromParcel(Parcel source) {
            return new TopsFlopsResponse(source);
        }

        @Override
        public TopsFlopsResponse[] newArray(int size) {
            return new TopsFlopsResponse[size];
        }
    };

    @SerializedName("category_list")
    private final List<TopsFlopsCategory> categories;

    @SerializedName("reviews_count")
    private final int reviewCount;

    private transient List<TopsFlopsCategory> visibleCategories;
    private transient List<TopsFlopsSubCategory> visibleSubcategories;

    /**
     * Generates the list of visible categories and subcategories.
     */
    private void generateVisibleCategories() {
        // A non-null visibleCategories marks both caches as built, since both are assigned in the
        // same pass.
        if (visibleCategories != null) {
            return;
        }

        // A list of visible categories.
        visibleCategories = new ArrayList<>();
        if (categories != null) {
            // Get up to 4 categories from the main list.
            List<TopsFlopsCategory> subList = categories.subList(0, Math.min(categories.size(), MAX_VISIBLE_CATEGORIES));
            visibleCategories.addAll(subList);
        }

        // Loops through categories, if they have a subcategory at the index, it adds it to the result.
        // This continues until 4 subcategories are collected or a pass adds nothing more.
        visibleSubcategories = new ArrayList<>();
        boolean addedSuccess = true;
        // Example: visible categories A, B and C hold 3, 1 and 2 subcategories. Pass 0 takes A0,
        // B0 and C0. Pass 1 takes A1, and then the size check stops B and C, giving A0, B0, C0,
        // A1. With no categories the first pass adds nothing, addedSuccess stays false and the
        // loop ends with an empty list.
        for (int i = 0; visibleSubcategories.size() < MAX_VISIBLE_SUBCATEGORIES && addedSuccess; i++) {
            addedSuccess = false;
            for (TopsFlopsCategory category : visibleCategories) {
                List<TopsFlopsSubCategory> subcategories = category.getSubCategories();
                // This check stops adding mid-pass once four are collected. A null subcategory
                // list, or one too short for index i, is skipped for this pass.
                if (visibleSubcategories.size() < MAX_VISIBLE_SUBCATEGORIES && subcategories != null && subcategories.size() > i) {
                    visibleSubcategories.add(subcategories.get(i));
                    addedSuccess = true;
                }
            }
        }
    }

    public List<TopsFlopsCategory> getCategories() {
        return categories;
    }

    public int getReviewsCount() {
        return reviewCount;
    }

    /**
     * Returns a list of visible categories.
     */
    public List<TopsFlopsCategory> getVisibleCategories() {
        generateVisibleCategories();
        return this.visibleCategories;
    }

    /**
     * Returns a list of visible subcategories associated to the visible categories.
     */
    public List<TopsFlopsSubCategory> getVisibleSubcategories() {
        generateVisibleCategories();
        return this.visibleSubcategories;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the categories and the count are parceled, in that order. The visible caches are
        // rebuilt on demand after reading.
        dest.writeTypedList(this.categories);
        dest.writeInt(this.reviewCount);
    }

    private TopsFlopsResponse() {
        this.categories = null;
        this.reviewCount = 0;
        this.visibleCategories = null;
        this.visibleSubcategories = null;
    }

    private TopsFlopsResponse(Parcel in) {
        this.categories = in.createTypedArrayList(TopsFlopsCategory.CREATOR);
        this.reviewCount = in.readInt();
        this.visibleCategories = null;
        this.visibleSubcategories = null;
    }
}
