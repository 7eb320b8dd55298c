/*
 * Converts an amount between two currencies, each shown as a read-only text view that swaps to an
 * edit box when tapped. onActivityCreated looks up the saved currency codes (EUR and USD when none
 * are stored), fills both panels, the amounts and a one-unit rate footer, then wires the
 * listeners. onPause writes the codes and displayed texts back. Finishing an edit converts from
 * the edited side to the other, and isToCurrencyMode, which survives recreation, records the side
 * the equal image submits. Tapping a currency panel opens the picker with request code 0 (from) or
 * 1 (to), and onActivityResult swaps that currency in and recomputes.
 */
package com.pelratra.android.currency.tab;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelratra.android.R;
import com.pelratra.android.common.Utilities;
import com.pelratra.android.common.util.Currency;
import com.pelratra.android.common.view.tab.BaseDialogFragment;
import com.pelratra.android.currency.CurrencyConverterController;
import com.pelratra.android.currency.CurrencyPicker;
import com.pelratra.android.currency.model.CurrencyConverterTextWatcher;

import java.text.Bidi;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class CurrencyDialogFragment extends BaseDialogFragment implements
		Runnable {
	private LinearLayout from_curr;
	private ImageView from_curr_img;
	private TextView from_curr_name_code;
	EditText from_curr_txt;
	LinearLayout from_curr_value;
	Button done = null;

	private LinearLayout to_curr;
	private ImageView to_curr_img;
	private TextView to_curr_name_code;
	EditText to_curr_txt;
	LinearLayout to_curr_value;
	/**
	 * Last confirmed display text of each side, put back into the box when an edit is finished
	 * with the box left empty.
	 */
	String to_curr_val = "";
	String from_curr_val = "";
	String to_curr_sym_val = "";
	String from_curr_sym_val = "";
	private Currency from_currency;
	private Currency to_currency;
	private TextView from_to_footer_curr;
	TextView to_txt_view;
	TextView from_txt_view;
	/**
	 * True while no edit is in progress. The saveXCurrVal methods only snapshot the display text
	 * when it is true, so a second tap during an edit keeps the value captured when the edit
	 * began.
	 */
	boolean isDonePressed = true;
	/**
	 * Picks the box the equal image submits: true for the to box, false for the from box.
	 */
	private boolean isToCurrencyMode=true;

	private ImageView equalImage = null;

	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		@Override
		public synchronized void handleMessage(Message msg) {
			int what = msg.what;
		}
	};

	/**
	 * Placeholder state for a to currency that could not be resolved: blank name and "+∞" in both
	 * the box and the display.
	 */
	private void InitializeTo() {
		to_curr_name_code.setText("");
		to_curr_txt.setText("+\u221e");
		to_txt_view.setText("+\u221e");
	}

	/**
	 * Like InitializeTo, and also clears the footer, which needs both currencies.
	 */
	private void InitializeFrom() {
		from_curr_name_code.setText("");
		from_to_footer_curr.setText("");
		from_curr_txt.setText("+\u221e");
		from_txt_view.setText("+\u221e");
	}

	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		// Restores the mode only when the key was saved; otherwise it keeps its default of true.
		if(savedInstanceState !=null && savedInstanceState.containsKey("currencyMode"))
		{
			isToCurrencyMode=savedInstanceState.getBoolean("currencyMode");
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState){
		super.onSaveInstanceState(outState);
		outState.putBoolean("currencyMode", isToCurrencyMode);


	}

	@Override
	public int getDialogStyleId() {
		// isSpecialMod picks the slide-animated dialog style here and the matching special layout
		// in onCreateView.
		return isSpecialMod ? R.style.DialogSlideAnim : R.style.AppTheme_Overlay;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (isSpecialMod) {
			mRootView = (ViewGroup) inflater.inflate(
					R.layout.d_sp_currency_converter, container, false);
		} else {
			mRootView = (ViewGroup) inflater.inflate(
					R.layout.d_currency_converter, container, false);
		}
		return mRootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// Views must be bound before anything below touches them. Listeners are attached last, so
		// the initial setText calls do not reach the text watchers.
		setUI();

		String from_currency_code = Utilities.getPersistentObject(
				getActivity(), "KEY_FROM_CURRENCY");
		String to_currency_code = Utilities.getPersistentObject(getActivity(),
				"KEY_TO_CURRENCY");

		if (from_currency_code == null)
			from_currency_code = "EUR";
		if (to_currency_code == null)
			to_currency_code = "USD";

		from_currency = getCurrency(from_currency_code);
		to_currency = getCurrency(to_currency_code);

		// getCurrency yields null when the currency list is not loaded, in which case both sides
		// show placeholders.
		if (from_currency != null && to_currency != null) {

			setCurrencyPanel(from_curr_img, from_curr_name_code, from_currency);
			setCurrencyPanel(to_curr_img, to_curr_name_code, to_currency);

			String from_text = Utilities.getPersistentObject(getActivity(),
					"KEY_FROM_CURRENCY_TEXT");
			String to_text = Utilities.getPersistentObject(getActivity(),
					"KEY_TO_CURRENCY_TEXT");

			// Without both stored texts the displays are computed from the from box. Otherwise the
			// stored texts go into the displays, the boxes and the remembered values unchanged.
			if (from_text == null || to_text == null) {
				currencyConversion(from_curr_txt, to_curr_txt, from_txt_view,
						to_txt_view, from_currency, to_currency);
			} else {
				from_txt_view.setText(from_text);
				to_txt_view.setText(to_text);
				to_curr_val = to_text;
				from_curr_val = from_text;
				from_curr_txt.setText(from_text);
				to_curr_txt.setText(to_text);
			}
			currencyConversionFooter();
		} else {
			InitializeTo();
			InitializeFrom();
		}
		setListners();
	}

	@Override
	public void onPause() {
		persistData();

		super.onPause();
	}

	/**
	 * Saves only when both currencies are resolved. The display texts are saved with their
	 * symbols, which stripSymbolFromCurrVal removes when they are read back.
	 */
	private void persistData() {
		if (from_currency != null && to_currency != null) {
			Utilities.setPersistentObject(getActivity(),
					"KEY_FROM_CURRENCY", from_currency.getCurrencyCode());
			Utilities.setPersistentObject(getActivity(),
					"KEY_FROM_CURRENCY_TEXT",
					from_txt_view.getText().toString());
			Utilities.setPersistentObject(getActivity(),
					"KEY_TO_CURRENCY", to_currency.getCurrencyCode());
			Utilities.setPersistentObject(getActivity(),
					"KEY_TO_CURRENCY_TEXT",
					to_txt_view.getText().toString());
		}
	}

	/**
	 * Drops everything up to and including the first space, so "$ 12.00" becomes "12.00". The
	 * left-to-right mark sits before that space and is dropped too. Text with no space is returned
	 * unchanged.
	 */
	private String stripSymbolFromCurrVal(EditText et) {
		String currency_val = et.getText().toString();
		int symbol_index = currency_val.indexOf(" ");
		if (symbol_index != -1) {
			currency_val = TextUtils.substring(currency_val, symbol_index + 1,
					currency_val.length());
		}
		return currency_val;
	}

	/**
	 * An empty box takes the remembered amount before converting, so clearing the box and pressing
	 * done keeps the old value. Afterwards the keyboard is hidden and both sides return to display
	 * mode.
	 */
	public void saveFromCurrOnDone() {
		InputMethodManager imm = (InputMethodManager) getActivity()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (from_curr_txt.getText().toString().equalsIgnoreCase("")) {
			from_curr_txt.setText(from_curr_val);
			from_txt_view.setText(from_curr_val);
		}
		currencyConversion(from_curr_txt, to_curr_txt, from_txt_view,
				to_txt_view, from_currency, to_currency);
		imm.hideSoftInputFromWindow(from_curr_txt.getWindowToken(), 0);
		from_curr_txt.setCursorVisible(false);
		isDonePressed = true;
		from_txt_view.setVisibility(View.VISIBLE);
		from_curr_txt.setVisibility(View.GONE);
		to_txt_view.setVisibility(View.VISIBLE);
		to_curr_txt.setVisibility(View.GONE);
	}

	/**
	 * Converts while the from box is being typed in. The from box stays visible and only the to
	 * side goes back to display mode. The new from display is remembered.
	 */
	public void saveFromTextChangeListener() {
		if (from_curr_txt.getText().toString().equalsIgnoreCase("")) {
			from_txt_view.setText(from_curr_val);
		}

		currencyConversion(from_curr_txt, to_curr_txt, from_txt_view,
				to_txt_view, from_currency, to_currency);
		from_curr_val = from_txt_view.getText().toString();
		to_txt_view.setVisibility(View.VISIBLE);
		to_curr_txt.setVisibility(View.GONE);
	}

	/**
	 * Starts an edit of the from side: clears the box and shows the keyboard.
	 */
	public void saveFromCurrVal() {
		if (isDonePressed) {
			from_curr_val = from_txt_view.getText().toString();
		}
		from_curr_txt.setText("");
		InputMethodManager imm2 = (InputMethodManager) getActivity()
				.getSystemService(Context.INPUT_METHOD_SERVICE);

		imm2.showSoftInput(from_curr_txt, 0);
		from_curr_txt.setCursorVisible(true);
		isDonePressed = false;
	}

	/**
	 * Mirror of saveFromCurrOnDone with the to side as the source of the conversion.
	 */
	public void saveToCurrOnDone() {
		InputMethodManager imm = (InputMethodManager) getActivity()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (to_curr_txt.getText().toString().equalsIgnoreCase("")) {
			to_curr_txt.setText(to_curr_val);
			to_txt_view.setText(to_curr_val);
		}
		currencyConversion(to_curr_txt, from_curr_txt, to_txt_view,
				from_txt_view, to_currency, from_currency);
		imm.hideSoftInputFromWindow(to_curr_txt.getWindowToken(), 0);
		to_curr_txt.setCursorVisible(false);
		isDonePressed = true;
		from_txt_view.setVisibility(View.VISIBLE);
		from_curr_txt.setVisibility(View.GONE);
		to_txt_view.setVisibility(View.VISIBLE);
		to_curr_txt.setVisibility(View.GONE);

	}

	/**
	 * Mirror of saveFromTextChangeListener for typing in the to box.
	 */
	public void saveToTextChangeListener() {
		if (to_curr_txt.getText().toString().equalsIgnoreCase("")) {
			to_txt_view.setText(to_curr_val);
		}

		currencyConversion(to_curr_txt, from_curr_txt, to_txt_view,
				from_txt_view, to_currency, from_currency);
		to_curr_val = to_txt_view.getText().toString();
		from_txt_view.setVisibility(View.VISIBLE);
		from_curr_txt.setVisibility(View.GONE);
	}

	/**
	 * Mirror of saveFromCurrVal for the to box.
	 */
	public void saveToCurrVal() {
		if (isDonePressed) {
			to_curr_val = to_txt_view.getText().toString();
		}
		to_curr_txt.setText("");
		InputMethodManager imm2 = (InputMethodManager) getActivity()
				.getSystemService(Context.INPUT_METHOD_SERVICE);

		imm2.showSoftInput(to_curr_txt, 0);
		to_curr_txt.setCursorVisible(true);
		isDonePressed = false;
	}


	private void setUI() {
		to_curr_txt = (EditText) findViewById(R.id.to_curr_value);
		to_curr = (LinearLayout) findViewById(R.id.to_img_and_curr_holder);
		to_curr_img = (ImageView) findViewById(R.id.to_curr_icon);
		to_curr_name_code = (TextView) findViewById(R.id.to_curr_name);
		to_curr_value = (LinearLayout) findViewById(R.id.to_curr_value_holder);
		to_txt_view = (TextView) findViewById(R.id.to_curr_value_text_view);
		from_txt_view = (TextView) findViewById(R.id.from_curr_value_text_view);

		from_curr_txt = (EditText) findViewById(R.id.from_curr_value);
		from_curr = (LinearLayout) findViewById(R.id.from_img_and_curr_holder);
		from_curr_img = (ImageView) findViewById(R.id.from_curr_icon);
		from_curr_name_code = (TextView) findViewById(R.id.from_curr_name);
		from_to_footer_curr = (TextView) findViewById(R.id.from_to_curr_footer);
		from_curr_value = (LinearLayout) findViewById(R.id.from_curr_value_holder);
	}

	private void setListners() {

		// Each watcher gets this fragment, with true for the to box and false for the from box.
		to_curr_txt.addTextChangedListener(new CurrencyConverterTextWatcher(this, true));
		from_curr_txt.addTextChangedListener(new CurrencyConverterTextWatcher(this, false));
		// Picker type 1 means the to side and 0 the from side. The same numbers come back as
		// request codes in onActivityResult.
		to_curr.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				goCurrencyPicker(1);
			}
		});
		from_curr.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				goCurrencyPicker(0);
			}
		});
		// Swaps the display for the box and requests focus before saveToCurrVal clears it and
		// shows the keyboard.
		to_txt_view.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				arg0.setVisibility(View.GONE);
                to_curr_txt.setVisibility(View.VISIBLE);
				isToCurrencyMode=true;
				to_curr_txt.requestFocus();
				saveToCurrVal();
			}

		});
		from_txt_view.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				arg0.setVisibility(View.GONE);
                from_curr_txt.setVisibility(View.VISIBLE);
				isToCurrencyMode=false;
				from_curr_txt.requestFocus();
				saveFromCurrVal();
			}

		});
		// Losing focus goes back to display mode without converting.
		to_curr_txt.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View arg0, boolean arg1) {
				if (!arg1) {
					arg0.setVisibility(View.GONE);
					to_txt_view.setVisibility(View.VISIBLE);

				}
			}
		});
		from_curr_txt.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View arg0, boolean arg1) {
				if (!arg1) {
					arg0.setVisibility(View.GONE);
					from_txt_view.setVisibility(View.VISIBLE);
				}
			}
		});
		// Converts only when both currencies exist. It returns false so the keyboard's own done
		// handling still runs.
		to_curr_txt.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView arg0, int arg1, KeyEvent arg2) {

				if (arg1 == EditorInfo.IME_ACTION_DONE) {

					if (from_currency != null && to_currency != null) {
						isToCurrencyMode=true;
						saveToCurrOnDone();
					}

				}
				return false;

			}
		});
		// An Enter key-down is consumed (true) even when a currency is missing. Key-up and other
		// actions return false.
		to_curr_txt.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				switch (event.getAction()) {
				case KeyEvent.ACTION_UP:
					break;
				case KeyEvent.ACTION_DOWN:

					switch (keyCode) {
					case KeyEvent.KEYCODE_ENTER:
						if (from_currency != null && to_currency != null) {
							isToCurrencyMode=true;
							saveToCurrOnDone();
						}
						return true;
					default:
						break;
					}
					break;
				default:
					return false;
				}
				return false;
			}
		});

		// A touch down starts an edit as tapping the display does. It returns false so the
		// EditText still handles the touch itself.
		to_curr_txt.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					Utilities.print("From OnTouchListner of To EditText");
					isToCurrencyMode=true;
					saveToCurrVal();
					break;
				default:
					break;
				}
				return false;

			}
		});

		from_curr_txt.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView arg0, int arg1, KeyEvent arg2) {

				if (arg1 == EditorInfo.IME_ACTION_DONE) {

					if (from_currency != null && to_currency != null) {
						isToCurrencyMode=false;
						saveFromCurrOnDone();
					}

				}
				return false;

			}
		});
		// Unlike the to box, the result goes through the processed flag, which only an Enter
		// key-down sets.
		from_curr_txt.setOnKeyListener(new View.OnKeyListener() {

			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				boolean processed = false;
				switch (event.getAction()) {
				case KeyEvent.ACTION_UP:
					break;
				case KeyEvent.ACTION_DOWN:

					switch (keyCode) {
					case KeyEvent.KEYCODE_ENTER:
						processed = true;

						if (from_currency != null && to_currency != null) {
							isToCurrencyMode=false;
							saveFromCurrOnDone();
						}
						break;
					default:
						break;
					}
					break;
				default:
					break;
				}
				return processed;
			}
		});

		from_curr_txt.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					Utilities.print("From OnTouchListner of To EditText");
					isToCurrencyMode=false;
					saveFromCurrVal();
					break;
				default:
					break;
				}
				return false;

			}
		});

		// TextView.onEditorAction invokes the editor action listeners above, so the equal image
		// acts like pressing done on the box chosen by isToCurrencyMode.
		equalImage = (ImageView) findViewById(R.id.currency_equal_image);
		equalImage.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {

				if(isToCurrencyMode)
				{
					to_curr_txt.onEditorAction(EditorInfo.IME_ACTION_DONE);
				}else{
					from_curr_txt.onEditorAction(EditorInfo.IME_ACTION_DONE);
				}

			}

		});
		// In special mode only the dialog closes; otherwise the host activity finishes.
		headerButtonLeft.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if (isSpecialMod) {
					getDialog().dismiss();
				} else {
					getActivity().finish();
				}
			}
		});

	}

	/**
	 * Returns a plain space, or a left-to-right mark plus a space when the symbol contains
	 * right-to-left text. Null gives a plain space.
	 */
	private String separatorCheckBidi(String text) {

		String separator = " ";
		if (text != null) {
			if (Bidi.requiresBidi(text.toCharArray(), 0, text.length())) {
				// left-to-right mark keeps the symbol and amount in order
				separator = "\u200e ";
			}
		}
		return separator;
	}

	/**
	 * Reads the amount from the first box and computes first rate × amount ÷ second rate, rounded
	 * to 2 places. Both displays are rewritten as symbol, separator and formatted amount. Example:
	 * rates 2.0 and 0.5 with amount 3 give 2.0 × 3 ÷ 0.5 = 12, shown as "12.00".
	 */
	private void currencyConversion(EditText first, EditText second,
			TextView tv1, TextView tv2, Currency first_curr,
			Currency second_curr) {

		String first_separator, second_separator;

		String from_curr_amount = stripSymbolFromCurrVal(first);

		// Removing commas and turning parentheses into a leading minus undoes the output pattern.
		// "(1,234.00)" is read back as "-1234.00".
		from_curr_amount = from_curr_amount.replaceAll(",", "");
		if (from_curr_amount.indexOf("(") != -1) {
			from_curr_amount = from_curr_amount.replaceAll("\\(", "");
			from_curr_amount = from_curr_amount.replaceAll("\\)", "");
			from_curr_amount = "-" + from_curr_amount;
		}

		// Long.MAX_VALUE is passed to parseDouble and is the value the check below treats as no
		// usable amount.
		double dbl_from_curr_amount = Utilities.roundWithBoundaryCondition(
				Utilities.parseDouble(from_curr_amount, Long.MAX_VALUE), 2);

		// Java casts any double at or above 2^63 to Long.MAX_VALUE, so huge amounts also fall
		// here. Like a missing currency, they show "+∞" on both sides.
		if ((long) dbl_from_curr_amount == Long.MAX_VALUE || 
				first_curr == null || second_curr == null ) {
			
			first_separator = separatorCheckBidi(first_curr == null ? null : first_curr.getCurrencySymbol());
			second_separator = separatorCheckBidi(second_curr == null ? null : second_curr.getCurrencySymbol());
			tv1.setText((first_curr == null ? "" : first_curr.getCurrencySymbol()) + first_separator + "+\u221e");
			tv2.setText((second_curr == null ? "" : second_curr.getCurrencySymbol()) + second_separator + "+\u221e");
		}else{

		double dbl_to_curr_amount = ((first_curr.getRate() * dbl_from_curr_amount / second_curr
				.getRate()));
		dbl_to_curr_amount = Utilities.roundWithBoundaryCondition(
				dbl_to_curr_amount, 2);

		// The same cast check on the result, for products that grow past the long range.
		if ((long) dbl_to_curr_amount != Long.MAX_VALUE) {
			// US symbols fix "." as the decimal point and "," as the grouping mark, matching the
			// comma removal above. Negatives go in parentheses, so -1234.5 becomes "(1,234.50)".
			DecimalFormat dec = new DecimalFormat("#,##0.00;(#,##0.00)",
					new DecimalFormatSymbols(Locale.US));
			String to_curr_amount = dec.format(dbl_to_curr_amount);
			first_separator = separatorCheckBidi(first_curr.getCurrencySymbol());
			second_separator = separatorCheckBidi(second_curr.getCurrencySymbol());
			tv2.setText(second_curr.getCurrencySymbol() + second_separator + to_curr_amount);
			// The source display is rewritten with the rounded and formatted amount, so input
			// "1234.5" shows as "1,234.50".
			tv1.setText(first_curr.getCurrencySymbol() + first_separator + dec.format(dbl_from_curr_amount));
		} else {
			first_separator = separatorCheckBidi(first_curr == null ? null : first_curr.getCurrencySymbol());
			second_separator = separatorCheckBidi(second_curr == null ? null : second_curr.getCurrencySymbol());
			tv1.setText((first_curr == null ? "" : first_curr.getCurrencySymbol()) + first_separator + 
					"+\u221e");
			tv2.setText((second_curr == null ? "" : second_curr.getCurrencySymbol()) + second_separator + 
					"+\u221e");
		}
		}

	}
 

	/**
	 * Footer shows the rate for one unit of the from currency. Example: from rate 1.2 and to rate
	 * 0.8 give 1.2 × 1.00 ÷ 0.8 = 1.5, shown as "1.50" after the to symbol and followed by its
	 * server name.
	 */
	private void currencyConversionFooter() {
		if (from_currency != null && to_currency != null) {
			String to_curr_amount, from_curr_amount;
			String from_separator, to_separator;

			from_curr_amount="1.00";
			double dbl_from_curr_amount = Double
					.parseDouble(from_curr_amount);
			double dbl_to_curr_amount = ((from_currency.getRate()
					* dbl_from_curr_amount / to_currency.getRate()));
			DecimalFormat dec = new DecimalFormat("#,##0.00;(#,##0.00)");
			to_curr_amount = dec.format((dbl_to_curr_amount));
			from_separator = separatorCheckBidi(from_currency.getCurrencySymbol());
			to_separator = separatorCheckBidi(to_currency.getCurrencySymbol());

			from_to_footer_curr.setText(from_currency.getCurrencySymbol()
					+ from_separator + from_curr_amount + " " + from_currency.getServer()
					+ " = " + to_currency.getCurrencySymbol() + to_separator +
					to_curr_amount + " " + to_currency.getServer());

		}
	}

	/**
	 * Targeting this fragment with the picker type as request code routes the pick back to
	 * onActivityResult.
	 */
	private void goCurrencyPicker(int currencyPickerType) {
		DialogFragment frag = CurrencyPicker.showDialog(getFragmentManager(),
				currencyPickerType);
		frag.setTargetFragment(this, currencyPickerType);
	}

	/**
	 * Null when the controller has no currency list; otherwise whatever the list returns for the
	 * code.
	 */
	private Currency getCurrency(String currency_code) {

		Currency curr = null;
		if (CurrencyConverterController.getCurrencies() != null) {
			curr = CurrencyConverterController.getCurrencies().getCurrency(
					currency_code);

		}
		return curr;
	}

	/**
	 * Label is "server (code)". The flag bitmap is loaded from the app's assets by currency code.
	 */
	private void setCurrencyPanel(ImageView curr_flag_img,
			TextView curr_name, Currency curr) {
		curr_name.setText(curr.getServer() + " ("
				+ curr.getCurrencyCode() + ")");

		Bitmap bm = null;
		bm = Utilities.getCurrencyBitMap(
				getApplicationContext().getAssets(), curr.getCurrencyCode(),
				bm);
		curr_flag_img.setImageBitmap(bm);
	}

	/**
	 * Any OK result first leaves edit mode on both sides. Request 0 then replaces the from
	 * currency and 1 replaces the to currency, using the code in the result extra.
	 */
	@Override
	public synchronized void onActivityResult(int requestCode, int resultCode,
			Intent data) {

		
		if (resultCode == FragmentActivity.RESULT_OK) {
			from_txt_view.setVisibility(View.VISIBLE);
			from_curr_txt.setVisibility(View.GONE);
			to_txt_view.setVisibility(View.VISIBLE);
			to_curr_txt.setVisibility(View.GONE);
			if (requestCode == 0 && data != null) {

				from_currency = null;
				String curr_code = data
						.getStringExtra("CHILD_RESULT_OPTION_CURRENCYCODE");
				from_currency = getCurrency(curr_code);

				// If the other side is still unresolved, it is reset to its placeholder.
				if (to_currency == null) {
					InitializeTo();
				}

				if (from_currency != null) {

					setCurrencyPanel(from_curr_img, from_curr_name_code,
							from_currency);

					// The from box is reloaded from its display text so the conversion uses the
					// amount last shown.
					from_curr_txt.setText(from_txt_view.getText());
					currencyConversion(from_curr_txt, to_curr_txt,
							from_txt_view, to_txt_view, from_currency,
							to_currency);
					currencyConversionFooter();

				} else {
					InitializeFrom();
				}
			}
			if (requestCode == 1 && data != null) {

				to_currency = null;
				String curr_code = data
						.getStringExtra("CHILD_RESULT_OPTION_CURRENCYCODE");
				to_currency = getCurrency(curr_code);

				if (from_currency == null) {
					InitializeFrom();
				}
				if (to_currency != null) {

					setCurrencyPanel(to_curr_img, to_curr_name_code,
							to_currency);
					// As for a from pick, the from box is reloaded from its display, so the from
					// amount is kept and only the to amount is recomputed in the new currency.
					from_curr_txt.setText(from_txt_view.getText());
					 currencyConversion(from_curr_txt, to_curr_txt,
					from_txt_view, to_txt_view, from_currency, to_currency);

					currencyConversionFooter();
				} else {
					InitializeTo();
				}
			}
		}
	}

	/**
	 * Posts message 0 to the handler, which getHandler also exposes to the base class.
	 */
	@Override
	public void run() {
		handler.sendEmptyMessage(0);
	}

	@Override
	protected void nullifier() {
	}

	@Override
	protected void setAllListeners(boolean isToNullify) {
	}

	@Override
	protected Handler getHandler() {
		return handler;
	}

}
