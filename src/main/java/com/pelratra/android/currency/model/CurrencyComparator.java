/*
 * Orders Currency objects for sorting. Type 1 sorts by ascending rank and breaks ties by
 * case-insensitive full name, but only when both currencies have a server. Type 2 and any other
 * value treat all pairs as equal. Arguments are cast to Currency, so other objects throw
 * ClassCastException.
 */
package com.pelratra.android.currency.model;

import com.pelratra.android.common.util.Currency;

import java.util.Comparator;

public class CurrencyComparator
    implements Comparator
{
    public CurrencyComparator(int type)
    {
        _type = type;
    }

    public int compare(Object o1, Object o2)
    {
        int r = 0;
        Currency _c1 = (Currency)o1;
        Currency _c2 = (Currency)o2;
        if(_type == 1)
        {
            // Ranks 2 and 5 give -1; with equal ranks, "Euro" against "dollar" compares "euro" to
            // "dollar" and returns a positive value.
            if(_c1.getRank() < _c2.getRank())
                r = -1;
            else
            if(_c1.getRank() > _c2.getRank())
                r = 1;
            else
            if(_c1.getServer() == null || _c2.getServer() == null)
                r = 0;
            else
                r = _c1.getCurrencyFullName().toLowerCase().compareTo(_c2.getCurrencyFullName().toLowerCase());
        } else
        if(_type == 2)
            r = 0;
        return r;
    }

    private int _type;
}
