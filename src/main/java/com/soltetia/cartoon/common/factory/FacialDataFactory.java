package com.soltetia.cartoon.common.factory;

import com.soltetia.cartoon.bean.FacialBean;
import com.soltetia.cartoon.common.view.FacialViewDescriptor;

import java.util.ArrayList;

/**
 * The facial (emoticon) tabs of the comment input panels. The app ships no emoticon pictures, so
 * both tabs are text entries (FacialBean.pic false): emoji and kaomoji ("颜文字"), each inserted
 * into the input as its text.
 */
public class FacialDataFactory {

    private static final String[] EMOJI = {"😀", "😁", "😂", "🤣", "😊", "😍", "😘", "😜", "😎", "🤔",
            "😏", "😒", "😭", "😡", "😱", "😴", "🙄", "😳", "🤗", "👍", "👎", "👏", "🙏", "💪",
            "❤", "💔", "🔥", "🎉"};

    private static final String[] KAOMOJI = {"(＾▽＾)", "(≧▽≦)", "(*^_^*)", "(╥﹏╥)", "(｀へ´)",
            "(⊙_⊙)", "(￣▽￣)", "(´・ω・`)", "(๑•̀ㅂ•́)و✧", "ヽ(✿ﾟ▽ﾟ)ノ", "(｡･ω･｡)", "(°ー°〃)"};

    /**
     * Sets the emoji and kaomoji tabs on the descriptor (replacing any tabs it had); the listener
     * is left as it is. FacialView.populate() then builds the panel from them.
     */
    public static void initFacialData(FacialViewDescriptor descriptor) {
        if (descriptor == null) {
            return;
        }
        ArrayList<FacialViewDescriptor.Facial> facials = new ArrayList<>();
        facials.add(createFacial(descriptor, "表情", EMOJI));
        facials.add(createFacial(descriptor, "颜文字", KAOMOJI));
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
