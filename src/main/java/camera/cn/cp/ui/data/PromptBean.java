package camera.cn.cp.ui.data;

import android.os.Parcel;
import android.os.Parcelable;

import lombok.Data;

/**
 * A chat prompt from the prompts list: its title (act) and the text sent to the chat (prompt).
 */
@Data
public class PromptBean implements Parcelable {
    private String act;
    private String prompt;

    protected PromptBean(Parcel in) {
        act = in.readString();
        prompt = in.readString();
    }

    public static final Creator<PromptBean> CREATOR = new Creator<PromptBean>() {
        @Override
        public PromptBean createFromParcel(Parcel in) {
            return new PromptBean(in);
        }

        @Override
        public PromptBean[] newArray(int size) {
            return new PromptBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(act);
        dest.writeString(prompt);
    }
}
