/*
 * Lists the device's image folders, one row per folder showing its image count, first image path
 * and name, and opens ImageFileOptActivity for the tapped folder. initView finds the views and
 * calls initData, which loads folders through ImageFileUtil and turns each into a string map for
 * ImageFileListAdapter. initListener uses those views and mFileTraversa, so initView must run
 * first. A non-zero intentType extra is passed on to the next screen.
 */
package com.soltetia.cartoon.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.adapter.ImageFileListAdapter;
import com.soltetia.cartoon.base.BaseActivity;
import com.soltetia.cartoon.bean.FileTraversalBean;
import com.soltetia.cartoon.common.utils.ImageFileUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ImageFileListActivity extends BaseActivity {

	/** 首张图片路径的键 * */
	public static String IMGPATH = "imgpath";
	/** 图片个数的键 * */
	public static String FILECOUNT = "filecount";
	/** 文件名的键 * */
	public static String FILENAME = "filename";
	private TextView mTitleTv;
	private ImageView mLeftIv;
	private ListView mAlbumLv;
	private ImageFileListAdapter mAdapter;
	private ImageFileUtil imageFileUtil;
	/**
	 * The folder list, in the same order as the adapter rows. When it is null, the adapter gets an
	 * empty list, so no row can be tapped.
	 */
	private List<FileTraversalBean> mFileTraversa;

	public static List getFileTraversa(ImageFileListActivity activity) {
		return activity.mFileTraversa;
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_album_imgfile;
	}

	@Override
	public void init(Bundle savedInstanceState) {
	}

	@Override
	public void initView() {
		mTitleTv = (TextView) this.findViewById(R.id.tv_title);
		mLeftIv = (ImageView) this.findViewById(R.id.iv_left);
		mAlbumLv = (ListView) this.findViewById(R.id.lv_album);
		mTitleTv.setVisibility(View.VISIBLE);
		mLeftIv.setVisibility(View.VISIBLE);
		initData();
	}

	@Override
	public void initListener() {
		mAlbumLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(ImageFileListActivity.this, ImageFileOptActivity.class);
				Bundle bundle = new Bundle();
				// intentType is copied only when it is non-zero, so a missing extra and an
				// explicit 0 both leave it out of the bundle.
				if (ImageFileListActivity.this.getIntent().getIntExtra("intentType", 0) != 0) {
					bundle.putInt("intentType", ImageFileListActivity.this.getIntent().getIntExtra("intentType", 0));
				}
				// position indexes mFileTraversa directly, which works because the adapter rows
				// are built in the same order.
				bundle.putParcelable("data", (Parcelable) mFileTraversa.get(position));
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});

		mLeftIv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ImageFileListActivity.this.finish();
			}
		});
	}

	public void initData() {
		mTitleTv.setText(getString(R.string.str_choice_image));
		mLeftIv.setImageResource(R.mipmap.icon_back);

		imageFileUtil = new ImageFileUtil(this);
		// 获取图片文件夹列表
		mFileTraversa = imageFileUtil.getImageFolders();

		List<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();
		if (null != mFileTraversa) {
			HashMap<String, String> map;

			Bitmap bitmap[] = new Bitmap[mFileTraversa.size()];
			for (int i = 0; i < mFileTraversa.size(); i++) {
				map = new HashMap<String, String>();
				// The count label joins the number of paths with the str_album text. For example,
				// a folder with 12 images shows 12 followed by that string.
				map.put(FILECOUNT, mFileTraversa.get(i).filecontent.size() + getString(R.string.str_album));
				map.put(IMGPATH,
						mFileTraversa.get(i).filecontent.get(0) == null ? null : mFileTraversa.get(i).filecontent.get(0));
				map.put(FILENAME, mFileTraversa.get(i).filename);
				list.add(map);
			}
		}
		// The adapter receives only the string maps. The bean objects stay in mFileTraversa for
		// the click handler.
		mAdapter = new ImageFileListAdapter(this, list);
		mAlbumLv.setAdapter(mAdapter);
	}
}
