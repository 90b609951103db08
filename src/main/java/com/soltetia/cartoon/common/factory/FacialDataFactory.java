package com.soltetia.cartoon.common.factory;

import com.soltetia.cartoon.bean.FacialBean;
import com.soltetia.cartoon.common.view.FacialViewDescriptor;

import java.util.ArrayList;

/**
 * The facial (emoticon) tab of the comment input panels. The app ships no emoticon pictures, so
 * its entries are text (FacialBean.pic false): emoji, then kaomoji ("颜文字"), each inserted into
 * the input as its text. One tab only: FacialView stacks every tab's page in one place and always
 * hides its tab labels, so a second tab would be drawn over the first.
 */
public class FacialDataFactory {

    private static final String[] EMOJI = {"😀", "😁", "😂", "🤣", "😊", "😍", "😘", "😜", "😎", "🤔",
            "😏", "😒", "😭", "😡", "😱", "😴", "🙄", "😳", "🤗", "👍", "👎", "👏", "🙏", "💪",
            "❤", "💔", "🔥", "🎉"};

    private static final String[] KAOMOJI = {"(＾▽＾)", "(≧▽≦)", "(*^_^*)", "(╥﹏╥)", "(｀へ´)",
            "(⊙_⊙)", "(￣▽￣)", "(´・ω・`)", "(๑•̀ㅂ•́)و✧", "ヽ(✿ﾟ▽ﾟ)ノ", "(｡･ω･｡)", "(°ー°〃)"};

    /**
     * Sets the one tab of emoji and kaomoji on the descriptor (replacing any tabs it had); the listener
     * is left as it is. FacialView.populate() then builds the panel from them.
     */
    public static void initFacialData(FacialViewDescriptor descriptor) {
        if (descriptor == null) {
            return;
        }
        ArrayList<FacialViewDescriptor.Facial> facials = new ArrayList<>();
        String[] texts = new String[EMOJI.length + KAOMOJI.length];
        System.arraycopy(EMOJI, 0, texts, 0, EMOJI.length);
        System.arraycopy(KAOMOJI, 0, texts, EMOJI.length, KAOMOJI.length);
        facials.add(createFacial(descriptor, "表情", texts));
        descriptor.setFacials(facials);
    }

    private static FacialViewDescriptor.Facial createFacial(FacialViewDescriptor descriptor, String label, String[] texts) {
        FacialViewDescriptor.Facial facial = descriptor.new Facial();
        facial.setLabel(label);
        ArrayList<FacialBean> beans = new ArrayList<>();
        for (int i = 0; i < texts.length; i++) {
            FacialBean bean = new FacialBean();
            bean.setId(i);
            bean.setName(texts[i]);
            bean.setPic(false);
            beans.add(bean);
        }
        facial.setFacialBeans(beans);
        return facial;
    }
}
