/*
 * Holds a flag, an int and a list of TasksBean items, and can be passed between Android components
 * as a Parcel. Writing follows one fixed order: the outer object writes HasMore, then LastID, then
 * the task list, and each TasksBean writes its own fields in turn. Reading runs the same order
 * through the protected Parcel constructors, which Android reaches through each class's CREATOR.
 */
package com.velredex.xrb.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class TaskAuditLogBean implements Parcelable {

    private boolean HasMore;
    private int LastID;
    private List<TasksBean> Tasks;

    public boolean isHasMore() {
        return HasMore;
    }

    public void setHasMore(boolean HasMore) {
        this.HasMore = HasMore;
    }

    public int getLastID() {
        return LastID;
    }

    public void setLastID(int LastID) {
        this.LastID = LastID;
    }

    public List<TasksBean> getTasks() {
        return Tasks;
    }

    public void setTasks(List<TasksBean> Tasks) {
        this.Tasks = Tasks;
    }

    @Override
    public int describeContents() {
        // Returning 0 means the contents hold no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The flag is written as one byte, 1 for true and 0 for false. The constructor reads any
        // non-zero byte back as true.
        dest.writeByte(this.HasMore ? (byte) 1 : (byte) 0);
        dest.writeInt(this.LastID);
        // writeTypedList writes the list size, or -1 for a null list, and then each item through
        // TasksBean.writeToParcel. A null item is written as a 0 marker and read back as null.
        dest.writeTypedList(this.Tasks);
    }

    /**
     * The reads must mirror writeToParcel exactly: a byte, then an int, then a typed list. For
     * example, HasMore false, LastID 42 and a null list are written as 0, 42 and -1, and reading
     * them back gives false, 42 and null. Swapping any two reads would misplace every later value.
     */
    protected TaskAuditLogBean(Parcel in) {
        this.HasMore = in.readByte() != 0;
        this.LastID = in.readInt();
        this.Tasks = in.createTypedArrayList(TasksBean.CREATOR);
    }

    /**
     * Android finds this static field by the name CREATOR when it rebuilds the object. newArray
     * only allocates an empty array of the given size.
     */
    public static final Creator<TaskAuditLogBean> CREATOR = new Creator<TaskAuditLogBean>() {
        @Override
        public TaskAuditLogBean createFromParcel(Parcel source) {
            return new TaskAuditLogBean(source);
        }

        @Override
        public TaskAuditLogBean[] newArray(int size) {
            return new TaskAuditLogBean[size];
        }
    };

    /**
     * Has a public no-arg constructor besides the Parcel one, so it can be created empty and
     * filled through its setters.
     */
    public static class TasksBean implements Parcelable {
        private int TUID;
        private int UID;
        private String Header;
        private int Status;
        private int TaskID;
        private String MaxCheckTime;
        private String ChkTime;
        private int ComplainUID;
        private int IsComplain;
        private String Reason;
        private int RowID;

        public int getTUID() {
            return TUID;
        }

        public void setTUID(int TUID) {
            this.TUID = TUID;
        }

        public int getUID() {
            return UID;
        }

        public void setUID(int UID) {
            this.UID = UID;
        }

        public String getHeader() {
            return Header;
        }

        public void setHeader(String Header) {
            this.Header = Header;
        }

        public int getStatus() {
            return Status;
        }

        public void setStatus(int Status) {
            this.Status = Status;
        }

        public int getTaskID() {
            return TaskID;
        }

        public void setTaskID(int TaskID) {
            this.TaskID = TaskID;
        }

        public String getMaxCheckTime() {
            return MaxCheckTime;
        }

        public void setMaxCheckTime(String MaxCheckTime) {
            this.MaxCheckTime = MaxCheckTime;
        }

        public String getChkTime() {
            return ChkTime;
        }

        public void setChkTime(String ChkTime) {
            this.ChkTime = ChkTime;
        }

        public int getComplainUID() {
            return ComplainUID;
        }

        public void setComplainUID(int ComplainUID) {
            this.ComplainUID = ComplainUID;
        }

        public int getIsComplain() {
            return IsComplain;
        }

        public void setIsComplain(int IsComplain) {
            this.IsComplain = IsComplain;
        }

        public String getReason() {
            return Reason;
        }

        public void setReason(String Reason) {
            this.Reason = Reason;
        }

        public int getRowID() {
            return RowID;
        }

        public void setRowID(int RowID) {
            this.RowID = RowID;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes eleven values in a fixed order, seven ints and four Strings. A null String is
            // written as a null marker and read back as null.
            dest.writeInt(this.TUID);
            dest.writeInt(this.UID);
            dest.writeString(this.Header);
            dest.writeInt(this.Status);
            dest.writeInt(this.TaskID);
            dest.writeString(this.MaxCheckTime);
            dest.writeString(this.ChkTime);
            dest.writeInt(this.ComplainUID);
            dest.writeInt(this.IsComplain);
            dest.writeString(this.Reason);
            dest.writeInt(this.RowID);
        }

        public TasksBean() {
        }

        /**
         * Mirrors writeToParcel field for field. A new field has to be added at the same position
         * in both methods, or every later read shifts.
         */
        protected TasksBean(Parcel in) {
            this.TUID = in.readInt();
            this.UID = in.readInt();
            this.Header = in.readString();
            this.Status = in.readInt();
            this.TaskID = in.readInt();
            this.MaxCheckTime = in.readString();
            this.ChkTime = in.readString();
            this.ComplainUID = in.readInt();
            this.IsComplain = in.readInt();
            this.Reason = in.readString();
            this.RowID = in.readInt();
        }

        public static final Creator<TasksBean> CREATOR = new Creator<TasksBean>() {
            @Override
            public TasksBean createFromParcel(Parcel source) {
                return new TasksBean(source);
            }

            @Override
            public TasksBean[] newArray(int size) {
                return new TasksBean[size];
            }
        };
    }
}
