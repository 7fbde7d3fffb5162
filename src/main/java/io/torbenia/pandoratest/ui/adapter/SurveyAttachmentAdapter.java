/*
 * Lists survey attachments with name, size in megabytes, upload date and a thumbnail chosen by
 * file name. Images load asynchronously through SurveyManager, PDFs render their first page in a
 * PDF view, and other files show no thumbnail. Each holder keeps the Disposable of its pending
 * image load and cancels it when rebound to an image, so a late result cannot land on a row that
 * now shows another attachment. The delete button appears only in editable mode, and clicks go to
 * the Listener with the row's adapter position.
 */
package io.torbenia.pandoratest.ui.adapter;

import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.barteksc.pdfviewer.util.FitPolicy;

import io.torbenia.pandoratest.App;
import io.torbenia.pandoratest.databinding.LiSurveyAttachmentBinding;
import io.torbenia.pandoratest.manager.SurveyManager;
import io.torbenia.pandoratest.model.survey.Attachment;
import io.torbenia.pandoratest.ui.rx.ErrorConsumer;
import io.torbenia.pandoratest.util.ResourcesUtils;
import io.torbenia.pandoratest.util.StringUtils;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.Date;

public class SurveyAttachmentAdapter extends BaseAdapter<Attachment, SurveyAttachmentAdapter.AttachmentHolder> {

    public interface Listener {

        void onClick(int position, Attachment item);

        void onClickDelete(int position, Attachment item);
    }

    private boolean isEditable;

    private Listener listener;

    public SurveyAttachmentAdapter setListener(Listener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Rebinds every row so that the delete button appears or disappears at once.
     */
    public SurveyAttachmentAdapter setEditable(boolean editable) {
        isEditable = editable;
        notifyDataSetChanged();
        return this;
    }

    @Override
    public AttachmentHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AttachmentHolder(LiSurveyAttachmentBinding.inflate(getLayoutInflater(parent), parent, false));
    }

    @Override
    public void onBindViewHolder(AttachmentHolder holder, int position) {
        holder.bind(get(position));
    }

    @Override
    public void onViewRecycled(AttachmentHolder holder) {
        super.onViewRecycled(holder);
        // Clears the bitmap so that a recycled row does not briefly show the previous attachment's
        // image.
        holder.binding.imageThumb.setImageBitmap(null);
    }

    @Override
    public void delete(int pos) {
        // Out-of-range positions are ignored, including -1, which getAdapterPosition returns for a
        // holder no longer in the adapter.
        if (pos >= 0 && mItems.size() > pos) {
            mItems.remove(pos);
            notifyItemRemoved(pos);
        }
    }

    class AttachmentHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        /**
         * On a failed load the shared handler runs first; then the row drops its disposable and
         * shows no image.
         */
        private final Consumer<Throwable> mErrorConsumer = new ErrorConsumer() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                super.accept(throwable);
                mDisposable = null;
                binding.imageThumb.setImageBitmap(null);
            }
        };

        private final LiSurveyAttachmentBinding binding;

        private Attachment mAttachment;
        /**
         * Pending image load for this row; null when no load is running.
         */
        private Disposable mDisposable;

        AttachmentHolder(LiSurveyAttachmentBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            itemView.setOnClickListener(this);
            binding.btnDelete.setOnClickListener(v -> onCLickDelete());
        }

        public void bind(Attachment item) {
            mAttachment = item;

            binding.btnDelete.setVisibility(isEditable ? View.VISIBLE : View.GONE);

            String filename = item.getName();
            binding.viewFilename.setText(filename);

            // The thumbnail kind is decided by the file name alone, not by the file's content.
            bindThumbnail(filename, item.getUri());

            // The value formatted as megabytes is followed by a fixed unit suffix.
            binding.viewSize.setText(StringUtils.formatFileSizeToMb(item.getSize()) + " МБ");
            Date uploadDate = item.getUploadDate();
            // A missing upload date shows an empty label.
            binding.viewDate.setText(uploadDate == null ? "" : StringUtils.formatDate(uploadDate));
        }

        private void bindThumbnail(String filename, Uri uri) {
            if (ResourcesUtils.isImage(filename)) {
                bindImageThumbnail(uri);
            } else if (ResourcesUtils.isPdf(filename)) {
                bindPdfThumbnail(filename, uri);
            } else {
                binding.imageThumb.setImageDrawable(null);
                binding.imageThumb.setVisibility(View.GONE);
                binding.pdfThumb.setVisibility(View.GONE);
            }
        }

        private void bindImageThumbnail(Uri uri) {
            binding.imageThumb.setVisibility(View.VISIBLE);
            binding.pdfThumb.setVisibility(View.GONE);

            // Cancels the load still running for this holder before starting a new one.
            if (mDisposable != null && !mDisposable.isDisposed()) {
                mDisposable.dispose();
            }

            mDisposable = getSurveyManager()
                    .loadImageThumbnail(binding.imageThumb.getContext().getContentResolver(), uri)
                    .subscribe(makeBitmapConsumer(), mErrorConsumer);
        }

        private void bindPdfThumbnail(String filename, Uri uri) {
            binding.imageThumb.setVisibility(View.GONE);
            binding.pdfThumb.setVisibility(View.VISIBLE);

            // Cancels an image load still pending from this row's previous attachment.
            if (mDisposable != null && !mDisposable.isDisposed()) {
                mDisposable.dispose();
            }
            mDisposable = null;

            // Renders only page 0, scaled to the view's width.
            binding.pdfThumb.fromUri(uri)
                    .pages(0)
                    .pageFitPolicy(FitPolicy.WIDTH)
                    .load();
        }

        private Consumer<Bitmap> makeBitmapConsumer() {
            return bitmap -> {
                // Clearing the field marks that no load is pending.
                mDisposable = null;
                binding.imageThumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
                binding.imageThumb.setImageBitmap(bitmap);
            };
        }

        private void onCLickDelete() {
            if (listener != null) {
                listener.onClickDelete(getAdapterPosition(), mAttachment);
            }
        }

        @Override
        public void onClick(View view) {
            if (listener != null) {
                listener.onClick(getAdapterPosition(), mAttachment);
            }
        }

        /**
         * SurveyManager is fetched from the application singleton on each call.
         */
        private SurveyManager getSurveyManager() {
            return App.getInstance().getSurveyManager();
        }
    }
}
