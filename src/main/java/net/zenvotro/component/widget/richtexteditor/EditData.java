package net.zenvotro.component.widget.richtexteditor;

/**
 * One block of a RichTextEditor's content: either a piece of text (inputStr) or a picture
 * (imagePath, its URL or file path).
 */
public class EditData {
    private String inputStr;
    private String imagePath;

    public String getInputStr() {
        return inputStr;
    }

    public void setInputStr(String inputStr) {
        this.inputStr = inputStr;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }
}
