/*
 * Reuses the second-hand list screen, changing only its title and request path.
 */
package com.calviren.elbevik.frament.secondHand;

/**
 * 值得买：推荐的二手耳机，列表与二手市场相同
 */
public class WorthBuyFragment extends FindSecondHandFragment {

    @Override
    protected String getTitle() {
        return "值得买";
    }

    @Override
    protected String getUrl() {
        return "secondhandearphones/worthBuy";
    }
}
