/*
 * Maps IM element type names to the integer codes read by mapMsgTypeToUiType; unknown names give
 * 0, and a null name throws NullPointerException in the string switch.
 */
package app.ui.msg.history;

/**
 * 元素类型映射
 */
public class MessageElemTypeMapper {

    public static int elementTypeToCode(String elemType) {
        switch (elemType) {
            case "TIMTextElem":
                return 1;
            case "TIMCustomElem":
                return 2;
            case "TIMImageElem":
                return 3;
            case "TIMSoundElem":
                return 4;
            case "TIMVideoFileElem":
                return 5;
            default:
                return 0;
        }
    }
}
