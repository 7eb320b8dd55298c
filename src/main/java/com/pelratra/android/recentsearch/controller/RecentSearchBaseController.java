/*
 * Keeps a most-recent-first list of searches, stored as one serialized Vector in a file per
 * subclass type code. load reads the list on a background thread and hands the fragment either the
 * list or the code 4 on failure. saveHistoryItem, removeHisoryAt and removeAll change the
 * in-memory list and then write the whole list back. The first two call loadHistory when the list
 * is empty, so entries already on disk are kept. Read and write errors are printed and swallowed,
 * and loadHistory always leaves results non-null.
 */
package com.pelratra.android.recentsearch.controller;

import com.pelratra.android.common.Constants;
import com.pelratra.android.common.DBCodes;
import com.pelratra.android.common.Utilities;
import com.pelratra.android.common.model.BaseSearch;
import com.pelratra.android.common.view.tab.BaseFragment;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.util.Vector;

public abstract class RecentSearchBaseController {
	
	/**
	 * Cap on entries: saveHistoryItem drops the last, oldest entry when the list already holds
	 * this many.
	 */
	private final int MAX_HISTORY_ITEMS = 50;

	/**
	 * Vector used to load the results from file system
	 */
	protected Vector<BaseSearch> results = null;

	/**
	 * Fragment to notify when loading of results are complete
	 */
	public BaseFragment fragment = null;
	
	/**
	 * variable has reference of file path 
	 */
	String fileName = "";

	/**
	 * Runs loadHistory off the calling thread, then sends the loaded Vector to the fragment if one
	 * is set, or sends code 4 if anything throws.
	 */
	public void load() {
		
		new Thread() {
			@Override
			public void run() {
				try {
					loadHistory();
					if (fragment != null)
						fragment.sendMessage(getResults());
				} catch (Throwable e) {
					Utilities.print(e);
					if (fragment != null)
						fragment.sendMessage(4);
				}
			}
		}.start();
	}
	
	/**This method needs to be implemented by all who so ever extends this class
	 * @return character at end
	 */
	public abstract String getHType();
	
	/**This method returns file path of saved State.
	 * @return Saved State file location
	 */
	public String getFilePath() {
		

		// Builds the app folder, then the records folder, then recentSearchHistory_<type>.txt; for
		// example, type "c" ends in recentSearchHistory_c.txt.
		StringBuilder b = new StringBuilder();
		b.append(Constants.SDCARD_APPLICATIONFOLDER);
		b.append(DBCodes.RECORDS_FOLDER);
		b.append("recentSearchHistory_").append(getHType()).append(".txt");
		
		return b.toString();
		
	}

	public Vector<BaseSearch> getResults() {
		return results;
	}

	public void saveHistoryItem(BaseSearch carsearch) {
		/**works on both current and full set
		 * use this method for single record saving
		 */
		try {

				// Loads first when the list is empty, so saving does not overwrite the file with a
				// one-item list.
				if (getResults() == null || getResults().size() <= 0) {
					loadHistory();
				}
				// num ends as the index of the first entry equal to the new search; it is only
				// used when isMatched is set.
				int num = 0;
				if (results != null) {
					boolean isMatched = false;
					for (BaseSearch carSearchTemp:results) {
						if (carSearchTemp.equals(carsearch)) {
							isMatched = true;
							break;
						}
						num = num + 1;
					}

					// Removing the old copy moves a repeated search to the front instead of
					// listing it twice.
					if (isMatched)
						results.remove(num);
					
					// At exactly 50 entries the last one is dropped, so after the insert the size
					// stays at 50.
					if (results.size() == MAX_HISTORY_ITEMS)
						results.remove(MAX_HISTORY_ITEMS - 1);
					
				} else
					results = new Vector<BaseSearch>();
				// Newest entry goes to index 0 and is written on the calling thread.
				results.add(0, carsearch);
				saveResultsSync();
		} catch (Throwable e) {
			Utilities.print(e);
		}
	}

	/**
	 * results stays unchanged when the folder check fails or the read throws; a failed read or
	 * cast is printed and the streams still close.
	 */
	protected void loadHistory() {

		try {
			if (DBCodes.ifFoldersExist() == false)
				return;
			
			InputStream fis = new FileInputStream(getFilePath());
			try {
				ObjectInputStream ois = new DBCodes.RecordInputStream(fis);
				try {
					// The cast is unchecked, so element types are not verified here.
					results = (Vector<BaseSearch>) ois.readObject();
				} catch (Throwable exception) {
					Utilities.print(exception);
				}
				ois.close();
			} finally {
				fis.close();
			}
		} catch (Throwable e) {
			Utilities.print(e);
		}
		// Whichever path was taken, a null list becomes an empty Vector.
		if(results==null){
			results = new Vector<BaseSearch>();
		}
	}
	
	/**
	 * location indexes the most-recent-first list; an out-of-range index throws inside the try, is
	 * only printed, and nothing is saved.
	 */
	public void removeHisoryAt(int location) {

		try {

			if (getResults() == null || getResults().size() <= 0) {
				loadHistory();
			}

				results.remove(location);
				saveResults();
		} catch (Throwable e) {
			Utilities.print(e);
		}
	}
	
	
	/**
	 * Empties the in-memory list and writes it out on a background thread.
	 */
	public void removeAll(){
		try{
			if (results != null) {
				results.removeAllElements();
			}
			saveResults();
		}catch(Throwable e){
			Utilities.print(e);
		}
	}
	
	/**
	 * Each call starts a new thread; the write itself is serialized by saveResultsSync's lock on
	 * this controller.
	 */
	protected synchronized void saveResults() {
		new Thread() {
			@Override
			public void run() {
				saveResultsSync();
			}
		}.start();
	}
	
	/**
	 * Synchronized on the controller so two writes of the same file do not interleave; the whole
	 * list replaces the file's contents.
	 */
	protected synchronized void saveResultsSync() {

		try {

			if (DBCodes.ifFoldersExist() == false)
				return;
			OutputStream fos = new FileOutputStream(getFilePath());
			try {
				ObjectOutputStream oos = new ObjectOutputStream(fos);
				oos.writeObject(getResults());
				oos.flush();
				oos.close();
			} finally {
				fos.close();
			}

		} catch (Throwable e) {
			Utilities.print(e);
		}
		
	}

}
