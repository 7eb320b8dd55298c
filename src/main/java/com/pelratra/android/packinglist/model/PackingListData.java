/*
 * Keeps the app's packing lists in one process-wide instance: a table of lists keyed by title, a
 * saved list-order string, and a catalogue of common item names. getPackingLists fills the table
 * lazily on first use, first from the root controller's loader and, if that yields null, from four
 * built-in lists built from string resources; the order string is read from persistent storage at
 * the same moment. The insert, update and delete methods change that same table in place and do
 * nothing while it is still null, so getPackingLists must have run before they have any effect.
 * getCommonItemSet rebuilds its catalogue on every call from resources plus a delimited string of
 * user-added names.
 */
package com.pelratra.android.packinglist.model;

import android.content.Context;

import com.pelratra.android.common.Constants;
import com.pelratra.android.common.Utilities;
import com.pelratra.android.packinglist.PackingListIcon;
import com.pelratra.android.packinglist.controller.PackingListRootController;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Hashtable;

public class PackingListData implements Serializable {
    /**
     * The single shared instance, created on the first getInstance call and then reused for as
     * long as the class stays loaded.
     */
    private static PackingListData packingListData = null;

    /**
     * Set only when the instance is first created, so the Context passed to that first getInstance
     * call is the one later used for built-in list resources and for reading and saving the order
     * string.
     */
    private Context context = null;

    /**
     * Replaced with a new list on each getCommonItemSet call; the method returns this same list
     * object, so changes a caller makes to the result stay in the field until the next rebuild.
     */
    private ArrayList<String> commonItems;

    /**
     * Null means the lists have not been loaded yet; checkIfSameNameListExists then reports false
     * and insertNewList, updatePackingList and deleteList do nothing. getPackingLists is the only
     * place that fills it.
     */
    private Hashtable<String, PackingList> packingLists;

    /**
     * Starts empty and is overwritten by loadPackingListOrderStringFromPersistent,
     * persistPackingListOrder, or reset to empty when the built-in lists are used.
     */
    private String packingListOrder = "";

    /**
     * Check-then-create accessor: the first call builds the instance and stores its Context, and
     * every later call returns that instance, ignoring its own argument. For example, if screen A
     * calls first and screen B second, the stored Context remains A's.
     */
    public static PackingListData getInstance(Context context) {
        if (packingListData == null) {
            packingListData = new PackingListData();

            // Assigned only inside the null branch, which is why later callers cannot replace the
            // stored Context.
            packingListData.context = context;
        }

        return packingListData;
    }

    /**
     * Builds the four default lists from string resources, with 9, 8, 9 and 10 items in that
     * order. Each list is keyed by its resolved title, so keys follow the device language at the
     * moment this runs. Because put replaces an entry with the same key, two titles resolving to
     * the same text would leave only the later list. The result is a new table that
     * getPackingLists stores as the live one.
     */
    private Hashtable<String, PackingList> getPackingListDataAsDictionary() {
        Hashtable<String, PackingList> results = new Hashtable<String, PackingList>();

        ArrayList<PackingListItem> pListOne = new ArrayList<PackingListItem>();
        // The second argument runs from 0 upward in the order items are added, so the first list's
        // items carry 0 through 8.
        pListOne.add(new PackingListItem(context.getResources().getString(2131428782), 0));
        pListOne.add(new PackingListItem(context.getResources().getString(2131428783), 1));
        pListOne.add(new PackingListItem(context.getResources().getString(2131428784), 2));
        // The fourth item's resource is chosen by the Constants flag; the id used when the flag is
        // set is the same one getCommonItemSet falls back to for the device entry.
        pListOne.add(new PackingListItem(context.getResources().getString(Constants.BLACKBERRY_PLAYBOOK ? 2131428633 : 2131428785), 3));
        pListOne.add(new PackingListItem(context.getResources().getString(2131428786), 4));
        pListOne.add(new PackingListItem(context.getResources().getString(2131428787), 5));
        pListOne.add(new PackingListItem(context.getResources().getString(2131428788), 6));
        pListOne.add(new PackingListItem(context.getResources().getString(2131428789), 7));
        pListOne.add(new PackingListItem(context.getResources().getString(2131428790), 8));

        // The title is looked up after the items, and it is only the key and name; the item
        // numbering does not depend on it.
        String title1 = context.getResources().getString(2131428781);

        // Each default list gets a fixed icon constant: BUSINESS here, then ROMANTIC, FAMILY and
        // GENERAL for the next three.
        PackingList pListOneObj = new PackingList(title1, pListOne, PackingListIcon.BUSINESS);

        if (results.contains(title1)) {
            results.remove(title1);
        }

        // Stores the list under its title; a second put with the same key would replace the first
        // list rather than add one.
        results.put(title1, pListOneObj);

        ArrayList<PackingListItem> pListTwo = new ArrayList<PackingListItem>();
        // Numbering restarts at 0 for each list, so this list's eight items carry 0 through 7.
        pListTwo.add(new PackingListItem(context.getResources().getString(2131428792), 0));
        pListTwo.add(new PackingListItem(context.getResources().getString(2131428793), 1));
        pListTwo.add(new PackingListItem(context.getResources().getString(2131428794), 2));
        pListTwo.add(new PackingListItem(context.getResources().getString(2131428795), 3));
        pListTwo.add(new PackingListItem(context.getResources().getString(2131428796), 4));
        pListTwo.add(new PackingListItem(context.getResources().getString(2131428797), 5));
        pListTwo.add(new PackingListItem(context.getResources().getString(2131428798), 6));
        pListTwo.add(new PackingListItem(context.getResources().getString(2131428799), 7));

        String title2 = context.getResources().getString(2131428791);

        PackingList pListTwoObj = new PackingList(title2, pListTwo, PackingListIcon.ROMANTIC);

        if (results.contains(title2)) {
            results.remove(title2);
        }

        results.put(title2, pListTwoObj);

        ArrayList<PackingListItem> pListThree = new ArrayList<PackingListItem>();
        // The third list again numbers from 0, here 0 through 8 for nine items.
        pListThree.add(new PackingListItem(context.getResources().getString(2131428801), 0));
        pListThree.add(new PackingListItem(context.getResources().getString(2131428802), 1));
        pListThree.add(new PackingListItem(context.getResources().getString(2131428803), 2));
        pListThree.add(new PackingListItem(context.getResources().getString(2131428804), 3));
        pListThree.add(new PackingListItem(context.getResources().getString(2131428805), 4));
        pListThree.add(new PackingListItem(context.getResources().getString(2131428806), 5));
        pListThree.add(new PackingListItem(context.getResources().getString(2131428807), 6));
        pListThree.add(new PackingListItem(context.getResources().getString(2131428808), 7));
        pListThree.add(new PackingListItem(context.getResources().getString(2131428809), 8));

        String title3 = context.getResources().getString(2131428800);

        PackingList pListThreeObj = new PackingList(title3, pListThree, PackingListIcon.FAMILY);

        if (results.contains(title3)) {
            results.remove(title3);
        }

        results.put(title3, pListThreeObj);

        ArrayList<PackingListItem> pListFour = new ArrayList<PackingListItem>();
        // The fourth and longest list numbers its ten items 0 through 9.
        pListFour.add(new PackingListItem(context.getResources().getString(2131428811), 0));
        pListFour.add(new PackingListItem(context.getResources().getString(2131428812), 1));
        pListFour.add(new PackingListItem(context.getResources().getString(2131428813), 2));
        pListFour.add(new PackingListItem(context.getResources().getString(2131428814), 3));
        pListFour.add(new PackingListItem(context.getResources().getString(2131428815), 4));
        pListFour.add(new PackingListItem(context.getResources().getString(2131428816), 5));
        pListFour.add(new PackingListItem(context.getResources().getString(2131428817), 6));
        pListFour.add(new PackingListItem(context.getResources().getString(2131428818), 7));
        pListFour.add(new PackingListItem(context.getResources().getString(2131428819), 8));
        pListFour.add(new PackingListItem(context.getResources().getString(2131428820), 9));

        String title4 = context.getResources().getString(2131428810);

        PackingList pListFourObj = new PackingList(title4, pListFour, PackingListIcon.GENERAL);

        if (results.contains(title4)) {
            results.remove(title4);
        }

        results.put(title4, pListFourObj);

        // Returned to getPackingLists, which keeps it as the live table, so later edits change
        // this object.
        return results;
    }

    /**
     * Builds the item catalogue on each call from the ctx argument rather than the stored Context.
     * It adds 125 resource strings, one device entry, then 147 more resource strings, giving 273
     * fixed entries before any custom ones. Custom names are then appended from customItems, split
     * on the literal separator "&58#"; empty pieces are skipped and duplicates are kept. With
     * customItems "Tent&58#&58#Stove" the pieces are "Tent", "" and "Stove", so the result has 275
     * entries ending in Tent and Stove; with null it has exactly 273.
     */
    public ArrayList<String> getCommonItemSet(Context ctx, String customItems) {
        // A fresh list each call, so names appended by an earlier call do not pile up across
        // calls.
        commonItems = new ArrayList<String>();
        // The first fixed block runs over consecutive resource ids in ascending order and fills
        // indices 0 through 124.
        commonItems.add(ctx.getResources().getString(2131428507));
        commonItems.add(ctx.getResources().getString(2131428508));
        commonItems.add(ctx.getResources().getString(2131428509));
        commonItems.add(ctx.getResources().getString(2131428510));
        commonItems.add(ctx.getResources().getString(2131428511));
        commonItems.add(ctx.getResources().getString(2131428512));
        commonItems.add(ctx.getResources().getString(2131428513));
        commonItems.add(ctx.getResources().getString(2131428514));
        commonItems.add(ctx.getResources().getString(2131428515));
        commonItems.add(ctx.getResources().getString(2131428516));
        commonItems.add(ctx.getResources().getString(2131428517));
        commonItems.add(ctx.getResources().getString(2131428518));
        commonItems.add(ctx.getResources().getString(2131428519));
        commonItems.add(ctx.getResources().getString(2131428520));
        commonItems.add(ctx.getResources().getString(2131428521));
        commonItems.add(ctx.getResources().getString(2131428522));
        commonItems.add(ctx.getResources().getString(2131428523));
        commonItems.add(ctx.getResources().getString(2131428524));
        commonItems.add(ctx.getResources().getString(2131428525));
        commonItems.add(ctx.getResources().getString(2131428526));
        commonItems.add(ctx.getResources().getString(2131428527));
        commonItems.add(ctx.getResources().getString(2131428528));
        commonItems.add(ctx.getResources().getString(2131428529));
        commonItems.add(ctx.getResources().getString(2131428530));
        commonItems.add(ctx.getResources().getString(2131428531));
        commonItems.add(ctx.getResources().getString(2131428532));
        commonItems.add(ctx.getResources().getString(2131428533));
        commonItems.add(ctx.getResources().getString(2131428534));
        commonItems.add(ctx.getResources().getString(2131428535));
        commonItems.add(ctx.getResources().getString(2131428536));
        commonItems.add(ctx.getResources().getString(2131428537));
        commonItems.add(ctx.getResources().getString(2131428538));
        commonItems.add(ctx.getResources().getString(2131428539));
        commonItems.add(ctx.getResources().getString(2131428540));
        commonItems.add(ctx.getResources().getString(2131428541));
        commonItems.add(ctx.getResources().getString(2131428542));
        commonItems.add(ctx.getResources().getString(2131428543));
        commonItems.add(ctx.getResources().getString(2131428544));
        commonItems.add(ctx.getResources().getString(2131428545));
        commonItems.add(ctx.getResources().getString(2131428546));
        commonItems.add(ctx.getResources().getString(2131428547));
        commonItems.add(ctx.getResources().getString(2131428548));
        commonItems.add(ctx.getResources().getString(2131428549));
        commonItems.add(ctx.getResources().getString(2131428550));
        commonItems.add(ctx.getResources().getString(2131428551));
        commonItems.add(ctx.getResources().getString(2131428552));
        commonItems.add(ctx.getResources().getString(2131428553));
        commonItems.add(ctx.getResources().getString(2131428554));
        commonItems.add(ctx.getResources().getString(2131428555));
        commonItems.add(ctx.getResources().getString(2131428556));
        commonItems.add(ctx.getResources().getString(2131428557));
        commonItems.add(ctx.getResources().getString(2131428558));
        commonItems.add(ctx.getResources().getString(2131428559));
        commonItems.add(ctx.getResources().getString(2131428560));
        commonItems.add(ctx.getResources().getString(2131428561));
        commonItems.add(ctx.getResources().getString(2131428562));
        commonItems.add(ctx.getResources().getString(2131428563));
        commonItems.add(ctx.getResources().getString(2131428564));
        commonItems.add(ctx.getResources().getString(2131428565));
        commonItems.add(ctx.getResources().getString(2131428566));
        commonItems.add(ctx.getResources().getString(2131428567));
        commonItems.add(ctx.getResources().getString(2131428568));
        commonItems.add(ctx.getResources().getString(2131428569));
        commonItems.add(ctx.getResources().getString(2131428570));
        commonItems.add(ctx.getResources().getString(2131428571));
        commonItems.add(ctx.getResources().getString(2131428572));
        commonItems.add(ctx.getResources().getString(2131428573));
        commonItems.add(ctx.getResources().getString(2131428574));
        commonItems.add(ctx.getResources().getString(2131428575));
        commonItems.add(ctx.getResources().getString(2131428576));
        commonItems.add(ctx.getResources().getString(2131428577));
        commonItems.add(ctx.getResources().getString(2131428578));
        commonItems.add(ctx.getResources().getString(2131428579));
        commonItems.add(ctx.getResources().getString(2131428580));
        commonItems.add(ctx.getResources().getString(2131428581));
        commonItems.add(ctx.getResources().getString(2131428582));
        commonItems.add(ctx.getResources().getString(2131428583));
        commonItems.add(ctx.getResources().getString(2131428584));
        commonItems.add(ctx.getResources().getString(2131428585));
        commonItems.add(ctx.getResources().getString(2131428586));
        commonItems.add(ctx.getResources().getString(2131428587));
        commonItems.add(ctx.getResources().getString(2131428588));
        commonItems.add(ctx.getResources().getString(2131428589));
        commonItems.add(ctx.getResources().getString(2131428590));
        commonItems.add(ctx.getResources().getString(2131428591));
        commonItems.add(ctx.getResources().getString(2131428592));
        commonItems.add(ctx.getResources().getString(2131428593));
        commonItems.add(ctx.getResources().getString(2131428594));
        commonItems.add(ctx.getResources().getString(2131428595));
        commonItems.add(ctx.getResources().getString(2131428596));
        commonItems.add(ctx.getResources().getString(2131428597));
        commonItems.add(ctx.getResources().getString(2131428598));
        commonItems.add(ctx.getResources().getString(2131428599));
        commonItems.add(ctx.getResources().getString(2131428600));
        commonItems.add(ctx.getResources().getString(2131428601));
        commonItems.add(ctx.getResources().getString(2131428602));
        commonItems.add(ctx.getResources().getString(2131428603));
        commonItems.add(ctx.getResources().getString(2131428604));
        commonItems.add(ctx.getResources().getString(2131428605));
        commonItems.add(ctx.getResources().getString(2131428606));
        commonItems.add(ctx.getResources().getString(2131428607));
        commonItems.add(ctx.getResources().getString(2131428608));
        commonItems.add(ctx.getResources().getString(2131428609));
        commonItems.add(ctx.getResources().getString(2131428610));
        commonItems.add(ctx.getResources().getString(2131428611));
        commonItems.add(ctx.getResources().getString(2131428612));
        commonItems.add(ctx.getResources().getString(2131428613));
        commonItems.add(ctx.getResources().getString(2131428614));
        commonItems.add(ctx.getResources().getString(2131428615));
        commonItems.add(ctx.getResources().getString(2131428616));
        commonItems.add(ctx.getResources().getString(2131428617));
        commonItems.add(ctx.getResources().getString(2131428618));
        commonItems.add(ctx.getResources().getString(2131428619));
        commonItems.add(ctx.getResources().getString(2131428620));
        commonItems.add(ctx.getResources().getString(2131428621));
        commonItems.add(ctx.getResources().getString(2131428622));
        commonItems.add(ctx.getResources().getString(2131428623));
        commonItems.add(ctx.getResources().getString(2131428624));
        commonItems.add(ctx.getResources().getString(2131428625));
        commonItems.add(ctx.getResources().getString(2131428626));
        commonItems.add(ctx.getResources().getString(2131428627));
        commonItems.add(ctx.getResources().getString(2131428628));
        commonItems.add(ctx.getResources().getString(2131428629));
        commonItems.add(ctx.getResources().getString(2131428630));
        commonItems.add(ctx.getResources().getString(2131428631));

        // Fallback label when the device manufacturer and model are unknown
        int strId;
        // The same Constants flag that changes the fourth default business item picks which
        // resource serves as the fallback text.
        if (Constants.BLACKBERRY_PLAYBOOK) {
            strId = 2131428633;
        }
        else {
            strId = 2131428632;
        }

        // The device entry always sits at index 125, right after the first 125 fixed strings.
        // getManufacturerAndModel is called twice: once to test for emptiness and once for the
        // value added; when it is empty the resource chosen above is added instead.
        commonItems.add(!Utilities.isEmpty(Utilities.getManufacturerAndModel()) ? Utilities.getManufacturerAndModel() : ctx.getResources().getString(strId));

        // The second fixed block covers consecutive ids through the last one before the custom
        // names, filling indices 126 through 272.
        commonItems.add(ctx.getResources().getString(2131428634));
        commonItems.add(ctx.getResources().getString(2131428635));
        commonItems.add(ctx.getResources().getString(2131428636));
        commonItems.add(ctx.getResources().getString(2131428637));
        commonItems.add(ctx.getResources().getString(2131428638));
        commonItems.add(ctx.getResources().getString(2131428639));
        commonItems.add(ctx.getResources().getString(2131428640));
        commonItems.add(ctx.getResources().getString(2131428641));
        commonItems.add(ctx.getResources().getString(2131428642));
        commonItems.add(ctx.getResources().getString(2131428643));
        commonItems.add(ctx.getResources().getString(2131428644));
        commonItems.add(ctx.getResources().getString(2131428645));
        commonItems.add(ctx.getResources().getString(2131428646));
        commonItems.add(ctx.getResources().getString(2131428647));
        commonItems.add(ctx.getResources().getString(2131428648));
        commonItems.add(ctx.getResources().getString(2131428649));
        commonItems.add(ctx.getResources().getString(2131428650));
        commonItems.add(ctx.getResources().getString(2131428651));
        commonItems.add(ctx.getResources().getString(2131428652));
        commonItems.add(ctx.getResources().getString(2131428653));
        commonItems.add(ctx.getResources().getString(2131428654));
        commonItems.add(ctx.getResources().getString(2131428655));
        commonItems.add(ctx.getResources().getString(2131428656));
        commonItems.add(ctx.getResources().getString(2131428657));
        commonItems.add(ctx.getResources().getString(2131428658));
        commonItems.add(ctx.getResources().getString(2131428659));
        commonItems.add(ctx.getResources().getString(2131428660));
        commonItems.add(ctx.getResources().getString(2131428661));
        commonItems.add(ctx.getResources().getString(2131428662));
        commonItems.add(ctx.getResources().getString(2131428663));
        commonItems.add(ctx.getResources().getString(2131428664));
        commonItems.add(ctx.getResources().getString(2131428665));
        commonItems.add(ctx.getResources().getString(2131428666));
        commonItems.add(ctx.getResources().getString(2131428667));
        commonItems.add(ctx.getResources().getString(2131428668));
        commonItems.add(ctx.getResources().getString(2131428669));
        commonItems.add(ctx.getResources().getString(2131428670));
        commonItems.add(ctx.getResources().getString(2131428671));
        commonItems.add(ctx.getResources().getString(2131428672));
        commonItems.add(ctx.getResources().getString(2131428673));
        commonItems.add(ctx.getResources().getString(2131428674));
        commonItems.add(ctx.getResources().getString(2131428675));
        commonItems.add(ctx.getResources().getString(2131428676));
        commonItems.add(ctx.getResources().getString(2131428677));
        commonItems.add(ctx.getResources().getString(2131428678));
        commonItems.add(ctx.getResources().getString(2131428679));
        commonItems.add(ctx.getResources().getString(2131428680));
        commonItems.add(ctx.getResources().getString(2131428681));
        commonItems.add(ctx.getResources().getString(2131428682));
        commonItems.add(ctx.getResources().getString(2131428683));
        commonItems.add(ctx.getResources().getString(2131428684));
        commonItems.add(ctx.getResources().getString(2131428685));
        commonItems.add(ctx.getResources().getString(2131428686));
        commonItems.add(ctx.getResources().getString(2131428687));
        commonItems.add(ctx.getResources().getString(2131428688));
        commonItems.add(ctx.getResources().getString(2131428689));
        commonItems.add(ctx.getResources().getString(2131428690));
        commonItems.add(ctx.getResources().getString(2131428691));
        commonItems.add(ctx.getResources().getString(2131428692));
        commonItems.add(ctx.getResources().getString(2131428693));
        commonItems.add(ctx.getResources().getString(2131428694));
        commonItems.add(ctx.getResources().getString(2131428695));
        commonItems.add(ctx.getResources().getString(2131428696));
        commonItems.add(ctx.getResources().getString(2131428697));
        commonItems.add(ctx.getResources().getString(2131428698));
        commonItems.add(ctx.getResources().getString(2131428699));
        commonItems.add(ctx.getResources().getString(2131428700));
        commonItems.add(ctx.getResources().getString(2131428701));
        commonItems.add(ctx.getResources().getString(2131428702));
        commonItems.add(ctx.getResources().getString(2131428703));
        commonItems.add(ctx.getResources().getString(2131428704));
        commonItems.add(ctx.getResources().getString(2131428705));
        commonItems.add(ctx.getResources().getString(2131428706));
        commonItems.add(ctx.getResources().getString(2131428707));
        commonItems.add(ctx.getResources().getString(2131428708));
        commonItems.add(ctx.getResources().getString(2131428709));
        commonItems.add(ctx.getResources().getString(2131428710));
        commonItems.add(ctx.getResources().getString(2131428711));
        commonItems.add(ctx.getResources().getString(2131428712));
        commonItems.add(ctx.getResources().getString(2131428713));
        commonItems.add(ctx.getResources().getString(2131428714));
        commonItems.add(ctx.getResources().getString(2131428715));
        commonItems.add(ctx.getResources().getString(2131428716));
        commonItems.add(ctx.getResources().getString(2131428717));
        commonItems.add(ctx.getResources().getString(2131428718));
        commonItems.add(ctx.getResources().getString(2131428719));
        commonItems.add(ctx.getResources().getString(2131428720));
        commonItems.add(ctx.getResources().getString(2131428721));
        commonItems.add(ctx.getResources().getString(2131428722));
        commonItems.add(ctx.getResources().getString(2131428723));
        commonItems.add(ctx.getResources().getString(2131428724));
        commonItems.add(ctx.getResources().getString(2131428725));
        commonItems.add(ctx.getResources().getString(2131428726));
        commonItems.add(ctx.getResources().getString(2131428727));
        commonItems.add(ctx.getResources().getString(2131428728));
        commonItems.add(ctx.getResources().getString(2131428729));
        commonItems.add(ctx.getResources().getString(2131428730));
        commonItems.add(ctx.getResources().getString(2131428731));
        commonItems.add(ctx.getResources().getString(2131428732));
        commonItems.add(ctx.getResources().getString(2131428733));
        commonItems.add(ctx.getResources().getString(2131428734));
        commonItems.add(ctx.getResources().getString(2131428735));
        commonItems.add(ctx.getResources().getString(2131428736));
        commonItems.add(ctx.getResources().getString(2131428737));
        commonItems.add(ctx.getResources().getString(2131428738));
        commonItems.add(ctx.getResources().getString(2131428739));
        commonItems.add(ctx.getResources().getString(2131428740));
        commonItems.add(ctx.getResources().getString(2131428741));
        commonItems.add(ctx.getResources().getString(2131428742));
        commonItems.add(ctx.getResources().getString(2131428743));
        commonItems.add(ctx.getResources().getString(2131428744));
        commonItems.add(ctx.getResources().getString(2131428745));
        commonItems.add(ctx.getResources().getString(2131428746));
        commonItems.add(ctx.getResources().getString(2131428747));
        commonItems.add(ctx.getResources().getString(2131428748));
        commonItems.add(ctx.getResources().getString(2131428749));
        commonItems.add(ctx.getResources().getString(2131428750));
        commonItems.add(ctx.getResources().getString(2131428751));
        commonItems.add(ctx.getResources().getString(2131428752));
        commonItems.add(ctx.getResources().getString(2131428753));
        commonItems.add(ctx.getResources().getString(2131428754));
        commonItems.add(ctx.getResources().getString(2131428755));
        commonItems.add(ctx.getResources().getString(2131428756));
        commonItems.add(ctx.getResources().getString(2131428757));
        commonItems.add(ctx.getResources().getString(2131428758));
        commonItems.add(ctx.getResources().getString(2131428759));
        commonItems.add(ctx.getResources().getString(2131428760));
        commonItems.add(ctx.getResources().getString(2131428761));
        commonItems.add(ctx.getResources().getString(2131428762));
        commonItems.add(ctx.getResources().getString(2131428763));
        commonItems.add(ctx.getResources().getString(2131428764));
        commonItems.add(ctx.getResources().getString(2131428765));
        commonItems.add(ctx.getResources().getString(2131428766));
        commonItems.add(ctx.getResources().getString(2131428767));
        commonItems.add(ctx.getResources().getString(2131428768));
        commonItems.add(ctx.getResources().getString(2131428769));
        commonItems.add(ctx.getResources().getString(2131428770));
        commonItems.add(ctx.getResources().getString(2131428771));
        commonItems.add(ctx.getResources().getString(2131428772));
        commonItems.add(ctx.getResources().getString(2131428773));
        commonItems.add(ctx.getResources().getString(2131428774));
        commonItems.add(ctx.getResources().getString(2131428775));
        commonItems.add(ctx.getResources().getString(2131428776));
        commonItems.add(ctx.getResources().getString(2131428777));
        commonItems.add(ctx.getResources().getString(2131428778));
        commonItems.add(ctx.getResources().getString(2131428779));
        commonItems.add(ctx.getResources().getString(2131428780));

        // With null customItems nothing is appended and only the 273 fixed entries are returned.
        if (customItems != null) {
            // String.split treats its argument as a regular expression, but this separator has no
            // special characters, so it matches literally; trailing empty pieces are dropped by
            // split itself.
            String[] resultData = customItems.split("&58#");

            for (int index = 0; index < resultData.length; index++) {
                // Leading or doubled separators produce empty pieces, which this test skips; for
                // example "&58#Tent" yields "" and "Tent", and only "Tent" is added.
                if (resultData[index] != null && !resultData[index].equals("")) {
                    commonItems.add(resultData[index]);
                }
            }
        }

        return commonItems;
    }

    /**
     * Exact key lookup in the in-memory table, so the match is case-sensitive and "Beach" does not
     * match "beach". Before getPackingLists has loaded the table the answer is always false, even
     * if saved data holds that name.
     */
    public boolean checkIfSameNameListExists(String newPackingListName) {
        boolean exists = false;

        if (packingLists != null) {
            exists = packingLists.containsKey(newPackingListName);
        }

        return exists;
    }

    /**
     * Adds the list under the given title, replacing any list already stored under that title. The
     * call is silently dropped when the table has not been loaded yet. Hashtable rejects a null
     * title or list with a NullPointerException, which is not caught here.
     */
    public void insertNewList(String packingListTitle, PackingList packingList) {
        if (packingLists != null) {
            packingLists.put(packingListTitle, packingList);
        }
    }

    /**
     * Handles renames by removing the entry under the old name and then storing the list under its
     * own current name. For example, old name "Beach" with a list now named "Beach 2" leaves only
     * the "Beach 2" key. If the new name equals another existing list's key, that other list is
     * replaced. The order string is not touched here, so any name it contains is not updated by
     * this method.
     */
    public void updatePackingList(String oldPackingListName, PackingList packingList) {
        if (packingLists != null) {
            if (packingLists.containsKey(oldPackingListName)) {
                packingLists.remove(oldPackingListName);
            }

            // The key comes from packingList.getName(), not from the old name, so the table key
            // always matches the stored list's name after an update.
            packingLists.put(packingList.getName(), packingList);
        }
    }

    /**
     * Removes the list stored under title if present; an unknown title changes nothing. Any
     * exception is swallowed, so a null title, which makes Hashtable's containsKey throw, also
     * ends quietly with no change.
     */
    public void deleteList(String title) {
        try {
            if (packingLists != null) {
                if (packingLists.containsKey(title)) {
                    packingLists.remove(title);
                }
            }
        } catch (Exception e) {
            // no op...
        }
    }

    /**
     * Loads the table once and returns the live shared object; later calls return the same table,
     * and changes a caller makes to it are seen by every other user. The saved order string is
     * read on that same first call, after the lists are loaded.
     */
    public Hashtable<String, PackingList> getPackingLists() {
        if (packingLists == null) {
            // The root controller's saved data is tried first; a null result is what selects the
            // built-in defaults below.
            packingLists = PackingListRootController.getController().loadPackingListData();

            // Runs whatever the loader returned, so the saved order string is read even when the
            // defaults end up being used.
            loadPackingListOrderStringFromPersistent();

            if (packingLists == null) {
                packingLists = getPackingListDataAsDictionary();
                // Reset after the order string was read above, so a saved order never applies to
                // the freshly built default lists; this relies on the read happening before this
                // line.
                packingListOrder = "";
            }
        }

        return packingLists;
    }

    /**
     * Returns the order string as last read or saved, or empty before getPackingLists, a load or a
     * save has run.
     */
    public String getPackingListOrder() {
        return packingListOrder;
    }

    /**
     * Reads the order string stored under the key "PACKINGLIST_FRONTDOORLISTORDER" using the
     * Context kept at creation. Any exception is swallowed and leaves the previous value in place.
     */
    public void loadPackingListOrderStringFromPersistent() {
        try {
            packingListOrder = Utilities.getPackingListsOrderString(context, "PACKINGLIST_FRONTDOORLISTORDER");
        } catch (Exception e) {
            // no op...
        }
    }

    /**
     * The field is set before the save call, so even if saving throws, and the exception is
     * swallowed, getPackingListOrder already returns the new order for the rest of the session.
     */
    public void persistPackingListOrder(String order) {
        try {
            packingListOrder = order;

            // Uses the same key that loadPackingListOrderStringFromPersistent reads, so a value
            // saved here is what the next first call to getPackingLists loads.
            Utilities.savePackingListsOrderString(context, "PACKINGLIST_FRONTDOORLISTORDER", order);
        } catch (Exception e) {
            // no op...
        }
    }
}
