/*
 * Shows each StepModel's bitmap in an upload thumbnail row and exposes a close button as a
 * child-click target.
 */
package com.brilavex.jbw.clevermediation.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brilavex.jbw.clevermediation.R;
import com.brilavex.jbw.clevermediation.model.StepModel;

import java.util.List;

public class UploadImgAdapter extends BaseQuickAdapter<StepModel, BaseViewHolder>{

    private Context context;
    private int type;

    public UploadImgAdapter(List data, Context context) {
        super(R.layout.item_upload_img,data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, StepModel item) {
        ImageView imageView=helper.getView(R.id.img_id);
        // getCurrentState supplies the bitmap drawn in img_id.
        imageView.setImageBitmap(item.getCurrentState());
        // Taps on close_id go to the owner's OnItemChildClickListener.
        helper.addOnClickListener(R.id.close_id);
    }
}
