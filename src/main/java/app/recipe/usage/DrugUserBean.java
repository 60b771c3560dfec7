/*
 * Entry for one drug-usage instruction section: a fixed title, an editable default text, its list
 * of choices and whether the section is optional. equals and hashCode use all four fields,
 * including the mutable defaultContent.
 */
package app.recipe.usage;

import kotlin.collections.CollectionsKt;

import java.util.List;
import java.util.Objects;

/**
 * 用途说明的实体
 */
public final class DrugUserBean {

    /**
     * 标题
     */
    public final String title;

    /**
     * 内容
     */
    public String defaultContent;

    /**
     * 列表
     */
    public final List<String> list;

    /**
     * 是否可选
     */
    public final Boolean isOptional;

    /**
     * Every field takes its default: "", "", an empty list and FALSE.
     */
    public DrugUserBean() {
        this("", "", CollectionsKt.emptyList(), Boolean.FALSE);
    }

    /**
     * 获取内容
     */
    public final String getDefaultContent() {
        return this.defaultContent;
    }

    /**
     * 获取列表
     */
    public final List<String> getList() {
        return this.list;
    }

    /**
     * 获取标题
     */
    public final String getTitle() {
        return this.title;
    }

    /**
     * 获取是否可选
     */
    public final Boolean isOptional() {
        return this.isOptional;
    }

    /**
     * 设置内容
     */
    public final void setDefaultContent(String defaultContent) {
        // This field feeds equals and hashCode, so changing it after the bean has been put in a
        // HashSet or used as a HashMap key stops lookups from finding it.
        this.defaultContent = defaultContent;
    }

    public DrugUserBean(String title, String defaultContent, List<String> list, Boolean isOptional) {
        this.title = title;
        this.defaultContent = defaultContent;
        this.list = list;
        this.isOptional = isOptional;
    }

    /**
     * Every field is compared null-safely; list uses List.equals, so the same items in a different
     * order are not equal.
     */
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof  DrugUserBean) {
                DrugUserBean drugUserBean = (DrugUserBean) other;
                if (!Objects.equals(this.title, drugUserBean.title)) {
                    return false;
                }
                if (!Objects.equals(this.defaultContent, drugUserBean.defaultContent)) {
                    return false;
                }
                if (!Objects.equals(this.list, drugUserBean.list)) {
                    return false;
                }
                if (!Objects.equals(this.isOptional, drugUserBean.isOptional)) {
                    return false;
                }
            } else {
                return false;
            }
        }
        return true;
    }

    /**
     * Applies the usual multiply-by-31 steps, with 0 for null fields; the no-argument bean gives
     * ((0 * 31 + 0) * 31 + 1) * 31 + 1237 = 1268, since the empty list hashes to 1 and FALSE
     * hashes to 1237.
     */
    public int hashCode() {
        int result = 0;
        String str = this.title;
        int result2 = ((str == null ? 0 : str.hashCode()) * 31);
        String str2 = this.defaultContent;
        int result3 = ((result2 + (str2 == null ? 0 : str2.hashCode())) * 31);
        List<String> list = this.list;
        int result4 = ((result3 + (list == null ? 0 : list.hashCode())) * 31);
        Boolean bool = this.isOptional;
        // A null isOptional adds 0 to the hash.
        if (bool != null) {
            result = bool.hashCode();
        }
        return result4 + result;
    }

    public String toString() {
        return "DrugUserBean(title=" + this.title + ", defaultContent=" + this.defaultContent + ", list=" + this.list + ", isOptional=" + this.isOptional + ")";
    }
}
