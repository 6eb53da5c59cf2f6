/*
 * Shows two half-width home-screen image slots side by side, one for each of a pair of programs.
 * The shared layout is inflated on the first bind that has both programs, then added to or removed
 * from the container on each later bind. When both programs are present, bind attaches the row if
 * it is absent, loads each program's image and stores each program in its own image's tag.
 * Otherwise the row is detached. A click on either image sends that image's tag to
 * ProgramNavigator.
 */
package com.zenvavik.ivy.ui.home.custom;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.zenvavik.common.util.DeviceInfo;
import com.zenvavik.common.util.ViewUtils;
import com.zenvavik.ivy.R;
import com.zenvavik.ivy.cache.CacheProvider;
import com.zenvavik.ivy.entity.Program;

// 小程控位逻辑类
// 每次bind的时候需要先判断该view是否在parent中
// 否->a.add到parent   b.设置默认显示内容
// 是->跳过
public class SmallProgramView implements View.OnClickListener
{
	// 首页根view
	private Context context;
	private ViewGroup parent;
	// 小程控位view
	private View rootView;
	private NetworkImageView leftImage;
	private NetworkImageView rightImage;

	public SmallProgramView(ViewGroup container)
	{
		context = container.getContext();
		parent = container;
	}
	
	public void bind(Program leftProgram, Program rightProgram)
	{
		// Only non-null is checked here, not isValid, and both programs must be present; a single
		// missing program hides the whole row.
		if (leftProgram != null && rightProgram != null)
		{
			// leftImage and rightImage are always assigned together, so checking one is enough to
			// know the layout exists.
			if (leftImage == null)
			{
				// 初始化program view
				View small = LayoutInflater.from(context).inflate(R.layout.layout_program_small, parent, false);
				leftImage = (NetworkImageView) small.findViewById(R.id.iv_program1);
				rightImage = (NetworkImageView) small.findViewById(R.id.iv_program2);
				leftImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
				rightImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
				int screenWidth = DeviceInfo.getDisplayInfo(context).width;
				// Each image is half the screen wide and a quarter tall; 1080 px gives two 540 x
				// 270 slots.
				int itemHeight = screenWidth / 2 / 2 ;
				int itemWidth = screenWidth / 2 ;
				ViewGroup.LayoutParams params = leftImage.getLayoutParams();
				params.height = itemHeight;
				params.width = itemWidth;
				leftImage.setLayoutParams(params);
				// Both images get the same LayoutParams object, so they always share one size.
				rightImage.setLayoutParams(params);
				leftImage.setOnClickListener(this);
				rightImage.setOnClickListener(this);
				// 初始化image
				rootView = small;
				leftImage.setImageResource(R.drawable.bg_home_small_program);
				rightImage.setImageResource(R.drawable.bg_home_small_program);
			}
			// program is valid
			if (!ViewUtils.isChildOf(parent, rootView))
			{
				// parent 不包含该program view
				// 添加上去
				parent.addView(rootView);
			}
			// 包含该program view
			// 设置显示内容
			ImageLoader loader = CacheProvider.getCategoryCache(context).getImageLoader();
			
			leftImage.setImageUrl(leftProgram.getImage(), loader);
			// 设置click
			leftImage.setTag(leftProgram);
			
			rightImage.setImageUrl(rightProgram.getImage(), loader);
			rightImage.setTag(rightProgram);
		} else
		{
			// program is not valid
			// 移除rootView
			parent.removeView(rootView);
			// Each tag is cleared separately, and a later click then gives openProgram a null,
			// which it ignores.
			if (leftImage != null)
			{
				leftImage.setTag(null);
			}
			if (rightImage != null)
			{
				rightImage.setTag(null);
			}
		}
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			// Both image ids share one path; clicks from any other view id fall through and are
			// ignored.
			case R.id.iv_program1:
			case R.id.iv_program2:
				Program program = (Program) v.getTag();
				ProgramNavigator.openProgram(context, program);
				break;
		}
		
	}

}
