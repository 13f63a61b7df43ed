/*
 * Shows surah, juz, search and bookmark lists as four tabs backed by MainListFragment pages in a
 * ViewPager, and loads a banner ad. onCreate opens QuranDatabase first, because the surah names
 * and bookmark labels that feed the fragments are read from it. The TabHost and ViewPager are kept
 * in step both ways: onTabChanged moves the pager, and onPageScrolled moves the tab and recolours
 * the tab strip. Index 3 means Bookmark everywhere, and that list is rebuilt from the database
 * when the pager is on it or when the activity resumes on that tab.
 */
package com.apps.zayn.quranperkata;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

public class ItemListActivity extends Activity implements ViewPager.OnPageChangeListener, TabHost.OnTabChangeListener {

	/**
	 * Created once in createTabFragments; the fragment order there (Surah, Juz, Cari, Bookmark)
	 * must match the tab order in setupTabHost, because tab and page indices are used
	 * interchangeably.
	 */
	private MainListFragment surahFragment;
	private MainListFragment juzFragment;
	MainListFragment bookmarkFragment;
	private MainListFragment searchFragment;
	private TabHost tabHost;
	SectionPagerAdapter pagerAdapter;
	private ViewPager viewPager;
	private String[] rawSurahNames;
	private String[] surahNames;
	private AdView adView;
	/**
	 * Goes from 0 to 1 on the first onResume and is never changed again, so only the first resume
	 * skips the bookmark refresh.
	 */
	private int resumeCount=0;
	/**
	 * Rebuilt on every getBookmarkLabels call and returned directly, so the caller gets the same
	 * array this field points to.
	 */
	private String[] bookmarkLabels;
	QuranDatabase quranData;
	
	@Override
	protected void onDestroy() {
		// Any exception from super.onDestroy or from closing the database is caught and ignored;
		// if super.onDestroy throws, close is not reached.
		try
		{
		super.onDestroy();
		quranData.close();
		}catch (Exception e){}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_item_list);
		adView = (AdView)findViewById(R.id.adView_list);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        // The database must be open before loadSurahNames below and before createTabFragments,
        // which reads bookmark keys through getBookmarkLabels.
        quranData = new QuranDatabase();
        quranData.openDatabase(getApplicationContext());
		rawSurahNames = quranData.loadSurahNames();
		// surahNames is filled element by element, so the Surah fragment gets a separate array
		// from the one loadSurahNames returned.
		surahNames = new String[rawSurahNames.length];
		for(int i =0;i<rawSurahNames.length;i++){
			surahNames[i] = rawSurahNames[i];
		}
		viewPager = (ViewPager) findViewById(R.id.viewpager);
		// setupTabHost runs before the pager listener is set, because onPageScrolled reads tabHost
		// and its four tab widgets.
		setupTabHost();
		List<Fragment> fragments = createTabFragments();
		pagerAdapter = new SectionPagerAdapter(getFragmentManager(), fragments);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(this);
	
		
	}
	
	private static void addTab(ItemListActivity activity,TabHost tabHost, TabHost.TabSpec tabSpec) {
		tabSpec.setContent(new TabViewFactory(activity));
		tabHost.addTab(tabSpec);
		
	}
	
	@Override
	public void onTabChanged(String tabId) {
		// Tab index and page index are the same number; for example, selecting tab 2 (Cari) shows
		// page 2, the search fragment.
		int selectedIndex = tabHost.getCurrentTab();
		viewPager.setCurrentItem(selectedIndex);
	}
	
	
	@Override
	public void onPageSelected(int i) {
		
	}
	@Override
	public void onPageScrolled(int position, float offset, int offsetPixels)
	{
		
		// The tab follows the pager's current item. All four tabs are reset to colorPrimary, then
		// the selected one gets colorPrimaryDark. This runs on every scroll callback, so while the
		// pager is on index 3 the bookmark labels are reloaded from the database each time.
		int index = viewPager.getCurrentItem();
		tabHost.setCurrentTab(index);
		TabWidget tabs = tabHost.getTabWidget();
		tabs.getChildAt(0).setBackgroundColor(getResources().getColor(R.color.colorPrimary));
		tabs.getChildAt(1).setBackgroundColor(getResources().getColor(R.color.colorPrimary));
		tabs.getChildAt(2).setBackgroundColor(getResources().getColor(R.color.colorPrimary));
		tabs.getChildAt(3).setBackgroundColor(getResources().getColor(R.color.colorPrimary));
		tabs.getChildAt(index).setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
		if(index==3)
			bookmarkFragment.showBookmarks(getBookmarkLabels());
	}
	@Override
	public void onPageScrollStateChanged(int i) {
	
		
	}
	
	/**
	 * Page order must mirror setupTabHost: 0 Surah, 1 Juz, 2 Cari (created with a null list), 3
	 * Bookmark.
	 */
	private List<Fragment> createTabFragments(){
		List<Fragment> fragments = new ArrayList<Fragment>();
		surahFragment = MainListFragment.newInstance("Surah",surahNames);
		juzFragment = MainListFragment.newInstance("Juz",getJuzNames());
		bookmarkFragment =MainListFragment.newInstance("Bookmark",getBookmarkLabels());
		searchFragment = MainListFragment.newInstance("Cari",null);
		fragments.add(surahFragment);
		fragments.add(juzFragment);
		fragments.add(searchFragment);
		fragments.add(bookmarkFragment);
		
		return fragments;
	}
	
	private void setupTabHost(){
		// Step 1: Get a reference to TabHost.
        tabHost = (TabHost) findViewById(android.R.id.tabhost);
        tabHost.setup();
        
        // Step 2: Add the tabs.
        // * surah Fragment Tab
        addTab(this, this.tabHost, this.tabHost.newTabSpec("Surah").setIndicator("Surah"));
        // * juz Fragment Tab
        addTab(this, this.tabHost, this.tabHost.newTabSpec("Juz").setIndicator("Juz"));
        // * search Fragment Tab
        addTab(this, this.tabHost, this.tabHost.newTabSpec("Cari").setIndicator("Cari"));
        // * bookmark Fragment Tab
        addTab(this, this.tabHost, this.tabHost.newTabSpec("Bookmark").setIndicator("Bookmark"));
        
        // These fixed indices 0 to 3 rely on exactly the four tabs added above; a fifth tab would
        // also need matching lines here and in onPageScrolled.
        tabHost.getTabWidget().getChildAt(0).setFocusableInTouchMode(true);
        tabHost.getTabWidget().getChildAt(1).setFocusableInTouchMode(true);
        tabHost.getTabWidget().getChildAt(2).setFocusableInTouchMode(true);
        tabHost.getTabWidget().getChildAt(3).setFocusableInTouchMode(true);
		// tab title colors
		TextView tabTitle0 = (TextView) tabHost.getTabWidget().getChildAt(0).findViewById(android.R.id.title); //for Surah
        TextView tabTitle1 = (TextView) tabHost.getTabWidget().getChildAt(1).findViewById(android.R.id.title); //for Juz
        TextView tabTitle2 = (TextView) tabHost.getTabWidget().getChildAt(2).findViewById(android.R.id.title); //for Cari
        TextView tabTitle3 = (TextView) tabHost.getTabWidget().getChildAt(3).findViewById(android.R.id.title); //for Bookmark
        tabTitle0.setTextColor(Color.WHITE);
        tabTitle1.setTextColor(Color.WHITE);
        tabTitle2.setTextColor(Color.WHITE);
        tabTitle3.setTextColor(Color.WHITE);
		
        // Step 3: Setup on tab change event.
        tabHost.setOnTabChangedListener(this);
		
        
	}
	
	
	
	@Override
	public void onBackPressed() {
		// The default back handling is not called; a Ya/Tidak dialog is shown instead, and leaving
		// depends on ItemListFinishListener on the Ya button.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder
		.setMessage("Apakah anda ingin keluar?")
		.setPositiveButton("Ya", new ItemListFinishListener(this))
		.setNegativeButton("Tidak", new ItemListDismissListener(this));

		AlertDialog dialog = builder.create();
		dialog.show();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// The first resume comes right after onCreate, where the bookmark fragment was just built,
		// so it only bumps the counter. Later resumes reload the bookmarks if tab 3 is current.
		if(resumeCount==0)
			++resumeCount;
		else
		{
			Log.d("CUR TAB >>",""+tabHost.getCurrentTab());
			if(tabHost.getCurrentTab()==3)
			{	bookmarkFragment.showBookmarks(getBookmarkLabels());
			}
			
		}
	}
	public void confirmDeleteBookmark(String remKey){
		
    	
    	// Nothing is deleted here: remKey and the shared quranData go to BookmarkRemoveListener
    	// for the Ya button, and Tidak goes to ItemListCancelListener.
    	AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder
		.setMessage("Apakah anda ingin menghapus bookmark ini?")
		.setPositiveButton("Ya", new BookmarkRemoveListener(this,remKey,quranData))
		.setNegativeButton("Tidak", new ItemListCancelListener(this));

		AlertDialog dialog = builder.create();
		dialog.show();
	}
	public String[] getBookmarkLabels(){
		// Each stored key has the form surah:ayah and becomes a numbered label starting at 1. A
		// key without ':' makes surahAyah[1] throw ArrayIndexOutOfBoundsException, and a
		// non-numeric surah part throws NumberFormatException. An empty key list gives an empty
		// array.
		String[] bookmarks = quranData.loadBookmarkedKeys();
		bookmarkLabels = new String[bookmarks.length];
		for(int i=0;i<bookmarks.length;i++){
			String[] surahAyah = bookmarks[i].split("\\:");
			// Example: entry "2:255" at index 0 gives "1. " + quranData.getSurahName(2) + " Ayat 255".
			bookmarkLabels[i] = (i+1)+". "+quranData.getSurahName(Integer.valueOf(surahAyah[0]).intValue())+" Ayat "+surahAyah[1];
			Log.d("book---",""+bookmarkLabels[i]);
		}
		return bookmarkLabels;
		
	}
	public String[] getJuzNames()
    {
    	// A new fixed array of 31 strings on each call: labels numbered 01 to 30, each naming a
    	// starting surah and ayah, followed by a final " . " entry.
    	return new String[]{
    	    	"01. Al-Fatihah 1", 
    	    	"02. Al-Baqarah 142", 
    	    	"03. Al-Baqarah 253", 
    	    	"04. Ali Imran 93", 
    	    	"05. An-Nisa 24",
    	    	"06. An-Nisa 148",
    	    	"07. Al-Maidah 82",
    	    	"08. Al-An'am Ayat 111",
    	    	"09. Al-A'raf Ayat 88",
    	    	"10. Al-Anfal Ayat 41",
    	    	"11. At-Taubah Ayat 93",
    	    	"12. Hud 6",
    	    	"13. Yusuf Ayat 53",
    	    	"14. Al-Hijr Ayat 1",
    	    	"15. Al-Isra Ayat 1",
    	    	"16. Al-Kahfi 75",
    	    	"17. Al-Anbiya Ayat 1",
    	    	"18. Al-Mu'minun Ayat 1",
    	    	"19. Al-Furqan Ayat 21",
    	    	"20. An-Naml Ayat 56",
    	    	"21. Al-Ankabut Ayat 46",
    	    	"22. Al-Ahzab Ayat 31",
    	    	"23. Yasin Ayat 28",
    	    	"24. Az-Zumar Ayat 32",
    	    	"25. Fussilat Ayat 47",
    	    	"26. Al-Ahqaf Ayat 1",
    	    	"27. Az-Zariat Ayat 31",
    	    	"28. Al-Mujadilah Ayat 1",
    	    	"29. Al-Mulk Ayat 1",
    	    	"30. An-Naba Ayat 1",
    	    	" . "
    	}; 
    	
    }
	
	
}
