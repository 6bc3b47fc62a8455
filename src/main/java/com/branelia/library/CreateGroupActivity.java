/*
 * Creates a new group or edits an existing one, depending on whether a GroupModel arrives in the
 * "group_model" extra. initViews fills the title, name, introduction and icon from that model, or
 * uses defaults. photoUrl holds the icon data to submit: a Base64 PNG of the launcher icon, or the
 * value handed to handlePhotoSelected. Both submit methods send groupName and introduce, which no
 * code in this class assigns, so they must be set before a submit.
 */
package com.branelia.library;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.branelia.channelmobileteacher.R;
import com.branelia.network.api.GroupApi;
import com.branelia.network.model.GroupModel;
import com.branelia.utility.Direction;
import com.branelia.utility.ViewEffectUtils;
import com.cyrerex.lib.ui.BaseFragmentActivity;
import com.cyrerex.lib.utils.Base64;
import com.cyrerex.lib.utils.ImageProxy;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

import java.io.ByteArrayOutputStream;

/**
 * 
 * @ClassName: CreateGroupActivity
 */
public class CreateGroupActivity extends BaseFragmentActivity {
    @ResId(R.id.titlebar_back)
    private ImageView backButton;

    @ResId(R.id.titlebar_title)
    private TextView titleText;

    @ResId(R.id.creategroup_icon_layout)
    private LinearLayout iconLayout;

    @ResId(R.id.creategroup_icon)
    private ImageView iconImage;

    @ResId(R.id.creategroup_submit)
    private ImageView submitButton;

    @ResId(R.id.creategroup_edit_introduce)
    EditText introduceEdit;

    @ResId(R.id.creategroup_edit_groupname)
    EditText groupNameEdit;

    String groupName;
    String introduce;

    /**
     * Stays null when the intent has no extras, which puts the screen in create mode.
     */
    GroupModel group; // 进来的群的消息，非空表示编辑

    /**
     * Stays empty when editing a group that has a photo, unless a new photo is picked.
     */
    String photoUrl = ""; // 提交的头像数据
    String localPhotoPath = null; // 本地图标路径

    /**
     * Decodes the drawable, compresses it as PNG into memory and returns the bytes as Base64 text.
     */
    private String encodeResourceToBase64(int id) {
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), id);
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        return Base64.encodeBytes(stream.toByteArray());
    }

    private void initViews() {
        if (group != null) { // 编辑分组
            titleText.setText(getResources().getString(R.string.group_edit));
            groupNameEdit.setText(group.groupname); // 设置组的名字
            if (group.groupcontent != null) {
                introduceEdit.setText(group.groupcontent);
            }
            // Only a null photo brings in the default icon; any other value, even an empty string,
            // goes to displayAvatar.
            if (group.groupphoto == null) { // 群没有头像时使用默认头像
                ImageProxy.displayAvatar(iconImage, "drawable://2130838216");
                // The default icon is also queued for submission as Base64, so the group is saved
                // with an image.
                photoUrl = encodeResourceToBase64(R.drawable.ic_launcher);
            } else {
                // The existing photo is only displayed; photoUrl stays as it is.
                ImageProxy.displayAvatar(iconImage, group.groupphoto);
            }
        } else {
            titleText.setText(getResources().getString(R.string.group_create)); // 新的群分组
            ImageProxy.displayAvatar(iconImage, "drawable://2130838216");
            photoUrl = encodeResourceToBase64(R.drawable.ic_launcher);
        }

        backButton.setOnClickListener(new CreateGroupCloseListener(this));
        iconLayout.setOnClickListener(new CreateGroupPhotoClickListener(this));
        submitButton.setOnClickListener(new CreateGroupSubmitListener(this));
    }

    public static void start(Context context) {
        ViewEffectUtils.startActivityWithAnimation(context, new Intent(context, CreateGroupActivity.class),
                Direction.NONE);
    }

    /**
     * 编辑群分组
     * 
     * @param context
     * @param group
     *            编辑这个新的群分组
     */
    public static void start(Context context, GroupModel group) {
        Intent intent = new Intent(context, CreateGroupActivity.class);
        // onCreate reads the model back with getSerializableExtra under this same key.
        intent.putExtra("group_model", group);
        ViewEffectUtils.startActivityWithAnimation(context, intent, Direction.NONE);
    }

    /**
     * 设置已经选择的图片路径和上传后的地址
     * 
     * @param path
     * @param urlTemp
     */
    void handlePhotoSelected(String path, String urlTemp) {
        // If either value is null, the current icon and submit data stay unchanged.
        if (path != null && urlTemp != null) { // 两者都有值时才更新头像
            ImageProxy.displayAvatar(iconImage, path);
            photoUrl = urlTemp;
            localPhotoPath = path;
        }
    }

    final void submitNewGroup() {
        showLoading(true);
        GroupApi.createGroup(groupName, introduce, photoUrl, new CreateGroupCallback(this));
    }

    final void submitGroupEdit() {
        showLoading(true);
        // Requires group to be non-null, so the screen must have been opened with the editing
        // start method.
        GroupApi.modifyGroupInfo(group.groupId, groupName, introduce, photoUrl, new EditGroupCallback(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_group);
        Injector.inject(this);
        Intent intent = getIntent();
        if (intent.getExtras() != null) {
            group = (GroupModel) intent.getSerializableExtra("group_model");
        }
        initViews();
    }

}
