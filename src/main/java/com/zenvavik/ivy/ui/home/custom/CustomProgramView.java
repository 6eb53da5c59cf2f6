/*
 * Shows a full-width home-screen image slot for a Program, built from its own layout. The layout
 * is inflated once on the first valid bind and added to or removed from the container on each
 * later bind. A valid program makes bind attach the view if it is missing, point the image at the
 * program's URL through the category cache's ImageLoader, and keep the program in the view tag.
 * Any other input detaches the view. onClick forwards the tagged program to ProgramNavigator,
 * which picks the destination.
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

// 中程控位逻辑类
// 每次bind的时候需要先判断该view是否在parent中
// 否->a.add到parent   b.设置默认显示内容
// 是->跳过
public class CustomProgramView implements View.OnClickListener
{
	// 首页根view
	private Context context;
	private ViewGroup parent;
	// 程控位view
	private View rootView;
	private NetworkImageView image;

	public CustomProgramView(ViewGroup container)
	{
		context = container.getContext();
		parent = container;
	}

	public void bind(Program program)
	{
		if (program != null && program.isValid())
		{
			// A null image means nothing has been inflated yet; after the first valid bind this
			// block is skipped.
			if (image == null)
			{
				// 初始化program view
				View programView = LayoutInflater.from(context).inflate(R.layout.layout_program_custom, parent, false);
				image = (NetworkImageView) programView.findViewById(R.id.iv_program_custom);
				image.setScaleType(ImageView.ScaleType.CENTER_CROP);
				int screenWidth = DeviceInfo.getDisplayInfo(context).width;
				// The slot is screen width by a quarter of it; for example, 720 px gives 720 x
				// 180.
				int itemHeight = screenWidth / 4;
				ViewGroup.LayoutParams params = image.getLayoutParams();
				params.height = itemHeight;
				params.width = screenWidth;
				image.setLayoutParams(params);
				image.setOnClickListener(this);
				// 初始化image
				rootView = programView;
				image.setImageResource(R.drawable.bg_home_big_program);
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
			image.setImageUrl(program.getImage(), loader);
			// 设置click
			image.setTag(program);
		} else
		{
			// program is not valid
			// 移除rootView
			parent.removeView(rootView);
			if (image != null)
			{
				// With the tag cleared, a stray click sends null to openProgram, which then does
				// nothing.
				image.setTag(null);
			}
		}
	}

	@Override
	public void onClick(View v)
	{
		Program program = (Program) v.getTag();
		ProgramNavigator.openProgram(context, program);
	}

}
