/*
 * Binds a list of photo entries to upload rows in a RecyclerView, each showing the photo name and
 * an upload button. Clicks go to IUploadFileCallback with the row's current adapter position,
 * looked up through the RecyclerView held between attach and detach. remove shrinks the shared
 * list and tells the callback once it is empty.
 */
package net.zenvotro.wincrm.frame.common.task;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import java.util.List;

import net.zenvotro.component.widget.WinImageView;
import net.zenvotro.winbase.utils.UtilsCollections;
import net.zenvotro.winbase.winlog.WinLog;
import net.zenvotro.wincrm.R;
import net.zenvotro.wingui.winlistview.winrecycleview.BaseRecyclerAdapter;
import net.zenvotro.wingui.wintextview.WinTextView;

public class DealerPhotoSearchListAdapter
        extends BaseRecyclerAdapter<DealerPhotoSearchListAdapter.ViewHolder, WinPhotoInfoEntity> {
    /**
     * The same list object passed to the base constructor, so removals here change the base
     * adapter's data too.
     */
    private List<WinPhotoInfoEntity> mDataList;
    private IUploadFileCallback mUploadFileCallback;
    /**
     * Set on attach and cleared on detach; clicks read it, so they depend on the adapter being
     * attached.
     */
    private RecyclerView mRecyclerView;

    public DealerPhotoSearchListAdapter(List<WinPhotoInfoEntity> dataList, IUploadFileCallback uploadFileCallback) {
        super(dataList);
        mDataList = dataList;
        mUploadFileCallback = uploadFileCallback;
    }

    @Override
    public void onBindViewHolder(final BaseRecyclerAdapter<ViewHolder, WinPhotoInfoEntity>.BaseRecyclerViewHolder holder,
                                 int position, final WinPhotoInfoEntity data) {
        WinLog.t();
        if (!TextUtils.isEmpty(data.photoName)) {
            ViewHolder vh = (ViewHolder)holder;
            vh.mFileNameTV.setText(data.photoName);
            // Rows with an empty photoName skip this block. Their holder's text and listener are
            // cleared below so nothing from an earlier bind remains.
            vh.mUploadFileBT.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time rather than kept from bind time, so rows
                    // shifted by remove report where they now sit. It can be
                    // RecyclerView.NO_POSITION when the row has no adapter position.
                    int position = mRecyclerView.getChildAdapterPosition(((ViewHolder)holder).itemView);
                    mUploadFileCallback.uploadFile(position, data);
                }
            });
        } else {
            ((ViewHolder)holder).mFileNameTV.setText(null);
            ((ViewHolder)holder).mUploadFileBT.setOnClickListener(null);
        }
        WinLog.t();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        mRecyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        mRecyclerView = null;
    }

    /**
     * Example: with two entries, remove(0) leaves one and only notifies; a later remove(0) empties
     * the list and calls removeAll. The position must be in range, or the list's remove throws.
     */
    public void remove(int position) {
        mDataList.remove(position);
        notifyItemRemoved(position);
        if (UtilsCollections.isEmpty(mDataList)) {
            mUploadFileCallback.removeAll();
        }
    }

    @Override
    public ViewHolder createViewHolder(LayoutInflater layoutInflater,
                                       ViewGroup parent, int viewType) {
        View v = layoutInflater.inflate(R.layout.crm_item_upload_file, null);
        ViewHolder viewHolder = new ViewHolder(v);
        return viewHolder;
    }

    /**
     * Implementers must also supply onClick, inherited from View.OnClickListener.
     */
    interface IUploadFileCallback extends View.OnClickListener {
        void uploadFile(int position, WinPhotoInfoEntity entity);
        void removeAll();
    }

    class ViewHolder extends BaseRecyclerAdapter.BaseRecyclerViewHolder {
        public WinImageView mFileIV;
        public WinTextView mFileNameTV;
        public Button mUploadFileBT;
        public LinearLayout mContainer;

        /**
         * Child views are looked up once per holder by id and reused on every bind.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            mFileIV = (WinImageView) itemView.findViewById(R.id.fileIV);
            mFileNameTV = (WinTextView) itemView.findViewById(R.id.fileNameTV);
            mUploadFileBT = (Button) itemView.findViewById(R.id.uploadFileBT);
            mContainer = (LinearLayout) itemView.findViewById(R.id.container);
        }
    }
}
