/*
 * Shows the offer picked in AppInstallTaskFragment, read from that fragment's static list at its
 * static position, with its name, points and thumbnail. Tapping install stores the package's
 * points and hours in the app list table, at most once per package, then opens the store page. The
 * up arrow hands off to the activity's back handling, and MainActivity restores the home toolbar
 * when the stack empties.
 */
package com.norvivel.freecashonline1.Fragement.AppList;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvivel.freecashonline1.Activity.MainActivity;
import com.norvivel.freecashonline1.Model.App.AppDetailModel;
import com.norvivel.freecashonline1.R;
import com.norvivel.freecashonline1.Utils.DatabaseHandler;
import com.norvivel.freecashonline1.Utils.Global;
import com.norvivel.freecashonline1.Utils.GlobalMethod;
import com.squareup.picasso.Picasso;

/**
 * Shows the tapped offer; its install button records the offer for AppInstallBroadCastReceiver
 * and opens the offer's store page.
 */
public class AppInstallDetailFragment extends Fragment implements View.OnClickListener
{
	View view;
	Toolbar mToolbar;
	Context context;
	AppDetailModel appDetailModel;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Needed so onOptionsItemSelected receives the up-arrow item.
		setHasOptionsMenu(true);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		context=container.getContext();
		view = inflater.inflate(R.layout.fragment_app_install_detail, container, false);
		setToolbar();

		// Depends on AppInstallTaskFragment having set its list and position before adding this
		// fragment. An index out of range throws here.
		appDetailModel=AppInstallTaskFragment.appDetailModelArrayList.get(AppInstallTaskFragment.Applist_position);
		((TextView) view.findViewById(R.id.tv_appname_appdetail)).setText(appDetailModel.getOffer_name());
		((TextView) view.findViewById(R.id.tv_point_appdetail)).setText(appDetailModel.getPoints()+" Points");
		try {
			// A load error is swallowed and the image view keeps its layout content.
			Picasso.with(context).load(appDetailModel.getThumb()).into((ImageView) view.findViewById(R.id.iv_appimg_appdetail));
		}catch (Exception e){

		}
		view.findViewById(R.id.btn_install_appdetail).setOnClickListener(this);
		return view;
	}

	private void setToolbar()
	{
		mToolbar=getActivity().findViewById(R.id.toolbar);
		mToolbar.setTitle(getResources().getString(R.string.app_install_detail));
		((MainActivity)getActivity()).setSupportActionBar(mToolbar);
		((MainActivity)getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		((MainActivity)getActivity()).getSupportActionBar().setDisplayShowHomeEnabled(true);
		((MainActivity)getActivity()).getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		switch (item.getItemId())
		{
			case android.R.id.home:
				GlobalMethod.Loge("getFragmentManager() ",MainActivity.fragmentManager.getBackStackEntryCount()+"");
				// The up arrow pops this fragment like Back does.
				getActivity().onBackPressed();
				break;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onClick(View v)
	{
		// One row per package; the receiver marks it installed when the package is added.
		DatabaseHandler db = new DatabaseHandler(context);
		SQLiteDatabase mdb = db.getWritableDatabase();
		// Looks the package up first. An existing row is left unchanged, so repeated taps neither
		// duplicate the row nor update its points or hours.
		Cursor cursor = mdb.query(Global.APP_LIST_TABLE, null, Global.APP_PACKAGENAME + " = ?",
				new String[]{appDetailModel.getPackage_name()}, null, null, null);
		if (cursor.getCount() == 0) {
			ContentValues params = new ContentValues();
			params.put(Global.APP_PACKAGENAME, appDetailModel.getPackage_name());
			params.put(Global.APP_POINT, appDetailModel.getPoints());
			params.put(Global.APP_HOUR, appDetailModel.getHours());
			mdb.insert(Global.APP_LIST_TABLE, null, params);
		}
		cursor.close();
		db.close();
		// The store page opens whether or not a row was inserted.
		GlobalMethod.OpenAppInPlaystore(context, appDetailModel.getPackage_name());
	}
}
