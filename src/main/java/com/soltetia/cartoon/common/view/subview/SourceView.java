package com.soltetia.cartoon.common.view.subview;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.soltetia.cartoon.activities.CircleContentsActivity;
import com.soltetia.cartoon.activities.DetailActivity;

/**
 * "From …" line under a post or message. A click opens where the post comes from: the manga's
 * detail page when a manga id was set (DetailActivity, extra "mangaId"), otherwise the circle's
 * page when a circle id was set (CircleContentsActivity, extra "clubId"); then it tells the
 * listener set by setOnClick. Setting one id clears the other.
 */
public class SourceView extends AppCompatTextView {

    public interface IOnClickListener {
        void onClick();
    }

    private String clubId;

    private int mangaId;

    private IOnClickListener onClickListener;

    public SourceView(Context context) {
        super(context);
        init();
    }

    public SourceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SourceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent;
                if (mangaId > 0) {
                    intent = new Intent(getContext(), DetailActivity.class);
                    intent.putExtra("mangaId", mangaId);
                } else if (clubId != null && clubId.length() > 0) {
                    intent = new Intent(getContext(), CircleContentsActivity.class);
                    intent.putExtra("clubId", clubId);
                } else {
                    return;
                }
                getContext().startActivity(intent);
                if (onClickListener != null) {
                    onClickListener.onClick();
                }
            }
        });
    }

    public void setClubId(String clubId) {
        this.clubId = clubId;
        this.mangaId = 0;
    }

    public void setMangaId(int mangaId) {
        this.mangaId = mangaId;
        this.clubId = null;
    }

    public void setOnClick(IOnClickListener listener) {
        this.onClickListener = listener;
    }
}
