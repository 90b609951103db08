// Stand-in for JChineseConvertor of the JCC converter (taobe.tec.jcc, no registry serves it). Its
// simplified-to-traditional conversion is done by the served opencc4j library.
package taobe.tec.jcc;

import com.github.houbb.opencc4j.util.ZhConverterUtil;

import java.io.IOException;

public class JChineseConvertor {

    private static JChineseConvertor instance;

    private JChineseConvertor() {
    }

    /** The shared converter. Declares IOException as the original, whose tables were read from files, did. */
    public static synchronized JChineseConvertor getInstance() throws IOException {
        if (instance == null) {
            instance = new JChineseConvertor();
        }
        return instance;
    }

    /** Simplified Chinese to traditional Chinese. */
    public String s2t(String text) {
        if (text == null || text.isEmpty()) {
            return text;
        }
        return ZhConverterUtil.toTraditional(text);
    }
}
