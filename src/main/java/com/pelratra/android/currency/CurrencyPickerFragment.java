/*
 * Declares an abstract dialog fragment type that must also implement Runnable, with no members.
 */
package com.pelratra.android.currency;

import com.pelratra.android.common.view.tab.BaseDialogFragment;

public abstract class CurrencyPickerFragment extends BaseDialogFragment  implements Runnable {


}
