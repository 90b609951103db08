package com.soltetia.cartoon.common.impl;

import com.soltetia.cartoon.entity.ContentParserEntity;

/**
 * Told when the user taps a special span (mention, link, topic) in parsed post content.
 */
public interface IContentSpanOnClickListener {

    void onContentSpanClick(ContentParserEntity entity);
}
