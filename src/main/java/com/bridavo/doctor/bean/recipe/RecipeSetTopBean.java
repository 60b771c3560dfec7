package com.bridavo.doctor.bean.recipe;

/** Reply of the endpoints that return it; fields join as their readers come into the app. */
public class RecipeSetTopBean {
    private Integer isTop;

    public Integer getIsTop() {
        return isTop;
    }

    public void setIsTop(Integer isTop) {
        this.isTop = isTop;
    }
}
