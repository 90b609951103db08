/*
 * Lets the user pick images from one folder's listing and passes the chosen paths on to the next
 * screen. The listing arrives as a FileTraversalBean under the "data" extra and fills the grid.
 * Grid taps go through onItemClickClass, which toggles a checkbox and adds or removes a thumbnail
 * built by iconImage. Tapping a thumbnail (ImgOnclick) undoes that pick. Both paths keep filelist
 * and the two counter labels in step, using the child count of mSelectLayout as the number of
 * picks. initListener uses views that initView looks up, so initView must run first.
 */
package com.soltetia.cartoon.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.adapter.ImageFileOptAdapter;
import com.soltetia.cartoon.base.BaseActivity;
import com.soltetia.cartoon.bean.FileTraversalBean;
import com.soltetia.cartoon.common.impl.IFileCallBackListener;
import com.soltetia.cartoon.common.utils.ImageFileUtil;
import com.soltetia.cartoon.common.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 图片选择
 */
public class ImageFileOptActivity extends BaseActivity {
	/**
	 * 接收文件传递值的key
	 */
	public static final String OPT_FILES = "files";
	private ImageView mLeftIv;
	private TextView mTitleTv;
	private TextView mRightTv;
	private ImageFileUtil util;
	private FileTraversalBean fileTraversal;
	private GridView mImgGv;
	private ImageFileOptAdapter mAdapter;
	private LinearLayout mSelectLayout;
	private RelativeLayout mOptLayout;
	private Button mChoiceButton;
	/**
	 * Maps a grid position to its thumbnail, so unchecking that grid cell removes the same
	 * thumbnail from the strip.
	 */
	private HashMap<Integer, ImageView> hashImage;
	/**
	 * Chosen file paths in the order they were picked; sendFiles sends this list as it stands.
	 */
	private ArrayList<String> filelist;
	/**
	 * Read from the "intentType" extra, defaulting to 0. With 0 the user may pick up to 9 images
	 * and goes on to PublishTopicActivity; any other value allows 3 and leads to FeedbackActivity.
	 */
	private int intentType;
	private Bundle bundle;
	private ImageFileOptAdapter.OnItemClickClass onItemClickClass = new ImageFileOptAdapter.OnItemClickClass() {

		@Override
		public void onItemClick(View v, int position, CheckBox checkBox) {
			// The position indexes the same filecontent list the adapter was built on, so the path
			// matches the tapped cell.
			String filepath = fileTraversal.filecontent.get(position);
			// The checkbox state is flipped here by hand. The count label is rebuilt after
			// removeView, so it shows the new total.
			if (checkBox.isChecked()) {
				checkBox.setChecked(false);
				mSelectLayout.removeView(hashImage.get(position));
				filelist.remove(filepath);
				mChoiceButton.setText(
						getString(R.string.str_are_choice) + "(" + mSelectLayout.getChildCount() + ")" + getString(R.string.str_album));
			} else {
				//根据类型判断最大选择数量
				int max;
				if (intentType != 0) {
					max = 3;
				} else {
					max = 9;
				}
				// The child count of the strip is the current number of picks. For example, with
				// intentType 1 and 3 thumbnails shown, 3 < 3 fails and a toast naming the limit 3
				// appears instead.
				if (mSelectLayout.getChildCount() < max) {
					checkBox.setChecked(true);

					ImageView imageView = iconImage(filepath, position, checkBox);
					// iconImage as shown always returns a new view, so this branch is always
					// taken.
					if (imageView != null) {
						hashImage.put(position, imageView);
						filelist.add(filepath);
						mSelectLayout.addView(imageView);
						mChoiceButton.setText(
								getString(R.string.str_are_choice) + "(" + mSelectLayout.getChildCount() + ")"
										+ getString(R.string.str_album));
					}

				} else {
					final String info = getString(R.string.str_c_album_max_pics) + max + getString(R.string.str_album) + "!";
					ToastUtils.showTypedMessageToast(info, ToastUtils.ToastPersonType.NONE);
				}
			}
			// 点下一步的个数显示
			int c = mSelectLayout.getChildCount();
			// The "Next" label shows a count only when at least one image is picked. With zero
			// picks it falls back to the plain text.
			if (c > 0) {
				mRightTv.setText(getString(R.string.str_next) + "(" + c + ")");
			} else {
				mRightTv.setText(getString(R.string.str_next));
			}
		}
	};
	/**
	 * ImageFileUtil.loadBitmapAsync calls back here once a thumbnail's bitmap is ready, and the
	 * bitmap is set on that thumbnail.
	 */
	private IFileCallBackListener imgCallBack = new IFileCallBackListener() {

		@Override
		public void onImageLoaded(ImageView imageview, Bitmap bitmap) {
			imageview.setImageBitmap(bitmap);
		}

	};


	@Override
	public void init(Bundle savedInstanceState) {

	}

	@Override
	public void initListener() {
		mLeftIv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}

		});
		mRightTv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				sendFiles();
			}
		});
	}

	@Override
	public void initView() {
		mLeftIv = (ImageView) findViewById(R.id.iv_left);
		mTitleTv = (TextView) findViewById(R.id.tv_title);
		mRightTv = (TextView) findViewById(R.id.tv_right);
		mImgGv = (GridView) findViewById(R.id.gv_album_opt);
		mSelectLayout = (LinearLayout) findViewById(R.id.selected_image_layout);
		mOptLayout = (RelativeLayout) findViewById(R.id.rl_album_opt);
		mChoiceButton = (Button) findViewById(R.id.btn_album_opt);

		mTitleTv.setVisibility(View.VISIBLE);
		mLeftIv.setVisibility(View.VISIBLE);
		mRightTv.setVisibility(View.VISIBLE);
		mTitleTv.setText(getString(R.string.str_choice_image));
		mLeftIv.setImageResource(R.mipmap.icon_back);
		mRightTv.setText(getString(R.string.str_next));
		//获取值
		hashImage = new HashMap<>();
		filelist = new ArrayList<>();
		util = new ImageFileUtil(this);
		bundle = getIntent().getExtras();
		// Requires the launching Intent to carry extras with a FileTraversalBean under "data".
		fileTraversal = bundle.getParcelable("data");
		intentType = getIntent().getIntExtra("intentType", 0);
		mAdapter = new ImageFileOptAdapter(ImageFileOptActivity.this,
				fileTraversal.filecontent, onItemClickClass);

		//添加数据
		mImgGv.setAdapter(mAdapter);
	}

	//跳转页面
	public void sendFiles() {
		// intentType chooses the target the same way it chooses the pick limit: 0 leads to
		// PublishTopicActivity, any other value to FeedbackActivity.
		Intent intent;
		//根据类型判断想要跳转的Activity
		if (intentType != 0) {
			intent = new Intent(ImageFileOptActivity.this,
					FeedbackActivity.class);
		} else {
			intent = new Intent(ImageFileOptActivity.this,
					PublishTopicActivity.class);
		}
		Bundle b = new Bundle();
		b.putStringArrayList(OPT_FILES, filelist);
		intent.putExtras(b);
		startActivity(intent);
		// Finishing after the start takes this picker off the back stack.
		ImageFileOptActivity.this.finish();
	}

	/**
	 * 生成选中文件的icon
	 *
	 * @param filepath
	 * @param p        当前文件所在位置
	 * @param checkBox
	 * @return ImageView
	 */
	@SuppressLint("NewApi")
	public ImageView iconImage(String filepath, int p, CheckBox checkBox) {
		// Thumbnails are square, with a side of the option layout's measured width minus 10 px;
		// for example, 200 px gives 190×190.
		final int layoutWH = mOptLayout.getMeasuredWidth() - 10;
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(layoutWH, layoutWH);
		ImageView imageview = new ImageView(ImageFileOptActivity.this);
		imageview.setLayoutParams(params);
		imageview.setAlpha(100);
		// The bitmap loads asynchronously, so the thumbnail is added empty and filled later
		// through imgCallBack.
		util.loadBitmapAsync(imageview, imgCallBack, filepath);
		imageview.setOnClickListener(new ImgOnclick(filepath, checkBox));
		return imageview;
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_album_imgopt;
	}

	//选择图标点击事件
	public class ImgOnclick implements View.OnClickListener {


		public String filePath;
		public CheckBox checkBox;

		public ImgOnclick(String filepath, CheckBox checkBox) {
			this.filePath = filepath;
			this.checkBox = checkBox;
		}

		/**
		 * Unchecks the grid cell that owns this thumbnail, removes the tapped thumbnail and its
		 * path, then refreshes both counters from the remaining child count.
		 */
		@Override
		public void onClick(View v) {
			checkBox.setChecked(false);
			mSelectLayout.removeView(v);
			mChoiceButton.setText(getString(R.string.str_are_choice) + "("
					+ mSelectLayout.getChildCount() + ")" + getString(R.string.str_album));
			filelist.remove(filePath);
			int c = mSelectLayout.getChildCount();
			if (c > 0) {
				mRightTv.setText(getString(R.string.str_next) + "(" + c + ")");
			} else {
				mRightTv.setText(getString(R.string.str_next));
			}

		}

	}

}
