/*
 * Carries one boxed top flag, which stays null rather than 0 when absent.
 */
package com.bridavo.doctor.bean.recipe;

public class RecipeSetTopBean {
    private Integer isTop;

    public Integer getIsTop() {
        return isTop;
    }

    public void setIsTop(Integer isTop) {
        this.isTop = isTop;
    }
}
