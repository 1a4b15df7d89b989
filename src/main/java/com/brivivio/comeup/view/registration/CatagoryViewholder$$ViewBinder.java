/*
 * Binds the views of a category row to the public fields of a CatagoryViewholder, and releases
 * them again. bind looks up each id in the source through the ButterKnife Finder and casts it to
 * the field's type. unbind nulls the same nine fields so the holder stops referring to the view
 * tree.
 */
package com.brivivio.comeup.view.registration;

import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brivivio.comeup.R;
import com.brivivio.comeup.view.common.fontview.NotoEditText;

public class CatagoryViewholder$$ViewBinder<T extends CatagoryViewholder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findOptionalView returns null for an id the inflated layout lacks instead of failing, which
    // matches the @Nullable fields; the quoted field description is what castView reports if the
    // found view has the wrong class.
    View categoryBackground = finder.findOptionalView(source, R.id.categoryBackground, null);
    target.categoryBackground = (RelativeLayout) finder.castView(categoryBackground, R.id.categoryBackground, "field 'categoryBackground'");
    View sharpIcon = finder.findOptionalView(source, R.id.sharpIcon, null);
    target.sharpIcon = (TextView) finder.castView(sharpIcon, R.id.sharpIcon, "field 'sharpIcon'");
    View checkIcon = finder.findOptionalView(source, R.id.checkIcon, null);
    target.checkIcon = (ImageView) finder.castView(checkIcon, R.id.checkIcon, "field 'checkIcon'");
    View category_text = finder.findOptionalView(source, R.id.category_text, null);
    target.category_text = (TextView) finder.castView(category_text, R.id.category_text, "field 'category_text'");
    View category_input_text = finder.findOptionalView(source, R.id.category_input_text, null);
    target.category_input_text = (NotoEditText) finder.castView(category_input_text, R.id.category_input_text, "field 'category_input_text'");
    View clearBtn = finder.findOptionalView(source, R.id.clearBtn, null);
    target.clearBtn = (ImageButton) finder.castView(clearBtn, R.id.clearBtn, "field 'clearBtn'");
    View searchField = finder.findOptionalView(source, R.id.searchField, null);
    target.searchField = (LinearLayout) finder.castView(searchField, R.id.searchField, "field 'searchField'");
    View scrollView = finder.findOptionalView(source, R.id.scrollView, null);
    target.scrollView = (NestedScrollView) finder.castView(scrollView, R.id.scrollView, "field 'scrollView'");
    // topLine is declared as a plain View, so the found view is stored without a cast.
    View topLine = finder.findOptionalView(source, R.id.topLine, null);
    target.topLine = topLine;
  }

  /**
   * Clears every field that bind set, so a holder kept after its view is gone does not keep that
   * view alive.
   */
  @Override public void unbind(T target) {
    target.categoryBackground = null;
    target.sharpIcon = null;
    target.checkIcon = null;
    target.category_text = null;
    target.category_input_text = null;
    target.clearBtn = null;
    target.searchField = null;
    target.scrollView = null;
    target.topLine = null;
  }
}
