/*
 * Turns the fragment's items list of GameEntry rows into game tiles. createItemView inflates a row
 * only when no recycled view is given and keeps its GameItemHolder in the view tag. bindItem then
 * resets the holder's views, reads the scene's played game ids from SharedPreferences, and chooses
 * cover, title and pass badge from the entry's GameType, casting entry.model to the model class
 * for that type. getCount and bindItem both index fragment.items, so positions map straight onto
 * that list.
 */
package com.branelia.fragment;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.branelia.adapter.ClickEffectAdapter;
import com.branelia.channelmobileteacher.R;
import com.branelia.network.model.GameChooseModel;
import com.branelia.network.model.JigsawGameModel;
import com.branelia.network.model.LinkUpModel;
import com.branelia.network.model.ListenChooseModel;
import com.branelia.network.model.LogicModel;
import com.branelia.network.model.MazeModel;
import com.branelia.network.model.SpellModel;
import com.branelia.network.model.ThinkLinkModel;
import com.branelia.network.model.WordLinkModel;
import com.branelia.utility.ResourceUtils;
import com.branelia.widget.GifView;
import com.branelia.widget.gamenew.CirclemapModel;
import com.branelia.widget.gametree.TreeModel;
import com.cyrerex.lib.utils.LayoutInflaterUtils;
import com.cyrerex.lib.utils.SharedPreferencesUtils;

import java.util.ArrayList;

class PlayGameListAdapter extends ClickEffectAdapter {

    /**
     * Owning fragment, which supplies the items, activity, resources and scene id.
     */
    final PlayFragment fragment;

    PlayGameListAdapter(PlayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        // The row count follows fragment.items, the same list bindItem reads by position.
        return fragment.items.size();
    }

    @Override
    public Object getItem(int position) {
        // Rows are bound from fragment.items by position rather than through getItem.
        return null;
    }

    @Override
    public long getItemId(int position) {
        // Binding is by position, so every row reports an id of 0.
        return 0;
    }

    @Override
    public View createItemView(int position, View convertView, ViewGroup parent) {
        GameItemHolder holder;

        // Child views are inflated and looked up only for a new row; a recycled row reuses the
        // holder saved in its tag.
        if (convertView == null) {
            holder = new GameItemHolder(this);
            // Rows are inflated from play_game_item using the fragment's activity.
            convertView = LayoutInflaterUtils.inflate(fragment.getActivity(), R.layout.play_game_item);
            holder.marginView = convertView.findViewById(R.id.marginview);
            holder.coverView = (GifView) convertView.findViewById(R.id.gamecover);
            holder.noMoreView = (TextView) convertView.findViewById(R.id.nomoregame);
            holder.titleView = (TextView) convertView.findViewById(R.id.gametitle);
            holder.liftIcon = (ImageView) convertView.findViewById(R.id.game_lift_icon);
            holder.passIcon = (ImageView) convertView.findViewById(R.id.game_itempass);
            holder.itemLayout = (LinearLayout) convertView.findViewById(R.id.item);
            convertView.setTag(holder);
        } else {
            // Every row this adapter hands out carries a GameItemHolder tag, set when it was
            // inflated above.
            holder = (GameItemHolder) convertView.getTag();
        }

        // Binding runs on both paths, so a recycled row shows the entry at its new position.
        bindItem(holder, position);

        return convertView;
    }

    /**
     * Rows are recycled, so every view the branches touch is reset first. Each game branch also
     * sets the pass icon itself, because it is not reset here.
     */
    private void bindItem(GameItemHolder holder, int position) {
        holder.marginView.setVisibility(View.GONE);
        holder.noMoreView.setVisibility(View.GONE);
        // Resource 0 clears the cover, so a tree row with an unmatched type, or the GAME_MORE row,
        // shows no image.
        holder.coverView.setImageResource(0);
        holder.titleView.setText("");

        // A new params object on each bind fixes the row height to the px_430 dimension, and the
        // int cast truncates it to whole pixels.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                (int) fragment.getResources().getDimension(R.dimen.px_430));
        holder.itemLayout.setLayoutParams(layoutParams);

        GameEntry entry = fragment.items.get(position);

        // Only the first row shows the margin view; a recycled row that moves away from position 0
        // hides it again here.
        if (position == 0) {
            holder.marginView.setVisibility(View.VISIBLE);
        } else {
            holder.marginView.setVisibility(View.GONE);
        }

        // Both are hidden by default and each game branch shows them again, so a type with no
        // branch, such as GAME_FIND_WORD, shows neither.
        holder.liftIcon.setVisibility(View.GONE);
        holder.titleView.setVisibility(View.GONE);

        // Played ids for the current scene are stored under play_ plus the sceneId, joined by @;
        // for example, 12@34 yields the ids 12 and 34. The value is read again for every row
        // bound.
        String playIds = SharedPreferencesUtils.getString("play_" + fragment.sceneInfo.sceneId, null);
        String[] playIdArray = null;
        // A missing or empty preference leaves the array null, so playData stays empty and no pass
        // badge is shown.
        if (!TextUtils.isEmpty(playIds)) {
            playIdArray = playIds.split("@");
        }
        // The ids are copied into a list so each branch can test its model's id with contains.
        ArrayList<String> playData = new ArrayList<String>();
        if (playIdArray != null && playIdArray.length > 0) {
            for (int i = 0; i < playIdArray.length; i++) {
                playData.add(playIdArray[i]);
            }
        }

        // The three puzzle kinds all read a JigsawGameModel and match on jigsawId; they differ
        // only in cover and title. A model of any other class here throws ClassCastException.
        if (entry.type == GameType.GAME_ROLE_PUZZLE) {
            JigsawGameModel jigsawGameModel = (JigsawGameModel) entry.model;
            // The pass badge appears only when the model's id is among the played ids read above.
            if (playData.contains(jigsawGameModel.jigsawId)) {
                holder.passIcon.setVisibility(View.VISIBLE);
            } else {
                holder.passIcon.setVisibility(View.GONE);
            }
            holder.coverView.setImageResource(R.drawable.play_jigsaw_role);
            holder.titleView.setText(ResourceUtils.getString(R.string.app_str1028));
            holder.liftIcon.setVisibility(View.VISIBLE);
            holder.titleView.setVisibility(View.VISIBLE);
        } else if (entry.type == GameType.GAME_IDEA_PUZZLE) {
            JigsawGameModel jigsawGameModel = (JigsawGameModel) entry.model;
            if (playData.contains(jigsawGameModel.jigsawId)) {
                holder.passIcon.setVisibility(View.VISIBLE);
            } else {
                holder.passIcon.setVisibility(View.GONE);
            }
            holder.coverView.setImageResource(R.drawable.play_jigsaw_ideas);
            holder.titleView.setText(ResourceUtils.getString(R.string.app_str1029));
            holder.liftIcon.setVisibility(View.VISIBLE);
            holder.titleView.setVisibility(View.VISIBLE);
        } else if (entry.type == GameType.GAME_SCENE_PUZZLE) {
            JigsawGameModel jigsawGameModel = (JigsawGameModel) entry.model;
            if (playData.contains(jigsawGameModel.jigsawId)) {
                holder.passIcon.setVisibility(View.VISIBLE);
            } else {
                holder.passIcon.setVisibility(View.GONE);
            }
            holder.coverView.setImageResource(R.drawable.play_jigsaw_scene);
            holder.titleView.setText(ResourceUtils.getString(R.string.app_str1030));
            holder.liftIcon.setVisibility(View.VISIBLE);
            holder.titleView.setVisibility(View.VISIBLE);
        } else if (entry.type == GameType.GAME_THINK_LINK) {
            // Think link rows match on thinkleadId and use the title app_str1031.
            ThinkLinkModel thinkLinkModel = (ThinkLinkModel) entry.model;
            if (playData.contains(thinkLinkModel.thinkleadId)) {
                holder.passIcon.setVisibility(View.VISIBLE);
            } else {
                holder.passIcon.setVisibility(View.GONE);
            }
            holder.coverView.setImageResource(R.drawable.play_think_link);
            holder.titleView.setText(ResourceUtils.getString(R.string.app_str1031));

            holder.liftIcon.setVisibility(View.VISIBLE);
            holder.titleView.setVisibility(View.VISIBLE);
        } else if (entry.type == GameType.GAME_CIRCLE_MAP) {
            // Circle map rows match on circlemapid and use the title app_str1031, the same string
            // as the think link and tree rows.
            CirclemapModel circleMapModel = (CirclemapModel) entry.model;
            if (playData.contains(circleMapModel.circlemapid)) {
                holder.passIcon.setVisibility(View.VISIBLE);
            } else {
                holder.passIcon.setVisibility(View.GONE);
            }
            holder.coverView.setImageResource(R.drawable.circle_map);
            holder.titleView.setText(ResourceUtils.getString(R.string.app_str1031));
            holder.liftIcon.setVisibility(View.VISIBLE);
            holder.titleView.setVisibility(View.VISIBLE);
        } else if (entry.type == GameType.GAME_TREE) {
            // Tree rows match on treeId; the cover then depends on the model's own type number.
            TreeModel treeModel = (TreeModel) entry.model;
            if (playData.contains(treeModel.treeId)) {
                holder.passIcon.setVisibility(View.VISIBLE);
            } else {
                holder.passIcon.setVisibility(View.GONE);
            }
            // Types 1 to 7 each pick a map drawable, for example 4 gives double_bubble_map; any
            // other value keeps the cleared cover.
            switch (treeModel.type) {
                case 1:
                    holder.coverView.setImageResource(R.drawable.bridge_map);
                    break;
                case 2:
                    holder.coverView.setImageResource(R.drawable.tree_map);
                    break;
                case 3:
                    holder.coverView.setImageResource(R.drawable.bubble_map);
                    break;
                case 4:
                    holder.coverView.setImageResource(R.drawable.double_bubble_map);
                    break;
                case 5:
                    holder.coverView.setImageResource(R.drawable.brace_map);
                    break;
                case 6:
                    holder.coverView.setImageResource(R.drawable.flow_map);
                    break;
                case 7:
                    holder.coverView.setImageResource(R.drawable.multi_flow_map);
                    break;
            }
            holder.titleView.setText(ResourceUtils.getString(R.string.app_str1031));
            holder.liftIcon.setVisibility(View.VISIBLE);
            holder.titleView.setVisibility(View.VISIBLE);
        } else if (entry.type == GameType.GAME_LINKUP) {
            // Link-up rows match on linkupid; from here on, titles come from fragment resources
            // rather than ResourceUtils.
            LinkUpModel linkUpModel = (LinkUpModel) entry.model;
            if (playData.contains(linkUpModel.linkupid)) {
                holder.passIcon.setVisibility(View.VISIBLE);
            } else {
                holder.passIcon.setVisibility(View.GONE);
            }
            holder.coverView.setImageResource(R.drawable.play_turnover_link);
            holder.titleView.setText(fragment.getResources().getString(R.string.linkup_title));
            holder.liftIcon.setVisibility(View.VISIBLE);
            holder.titleView.setVisibility(View.VISIBLE);
        } else if (entry.type == GameType.GAME_LOGIC) {
            // Logic rows match on the model's id field.
            LogicModel logicModel = (LogicModel) entry.model;
            if (playData.contains(logicModel.id)) {
                holder.passIcon.setVisibility(View.VISIBLE);
            } else {
                holder.passIcon.setVisibility(View.GONE);
            }
            holder.coverView.setImageResource(R.drawable.logic_cover);
            holder.titleView.setText(fragment.getResources().getString(R.string.logic_title));
            holder.liftIcon.setVisibility(View.VISIBLE);
            holder.titleView.setVisibility(View.VISIBLE);
        } else if (entry.type == GameType.GAME_SPELL_WORD) {
            // Spell word rows match on spellid.
            SpellModel spellModel = (SpellModel) entry.model;
            if (playData.contains(spellModel.spellid)) {
                holder.passIcon.setVisibility(View.VISIBLE);
            } else {
                holder.passIcon.setVisibility(View.GONE);
            }
            holder.coverView.setImageResource(R.drawable.play_spellword_link);
            holder.titleView.setText(fragment.getResources().getString(R.string.spellword_title));
            holder.liftIcon.setVisibility(View.VISIBLE);
            holder.titleView.setVisibility(View.VISIBLE);
        } else if (entry.type == GameType.GAME_MAZE) {
            // Maze rows match on mazeId.
            MazeModel mazeModel = (MazeModel) entry.model;
            if (playData.contains(mazeModel.mazeId)) {
                holder.passIcon.setVisibility(View.VISIBLE);
            } else {
                holder.passIcon.setVisibility(View.GONE);
            }

            holder.coverView.setImageResource(R.drawable.play_maze);
            holder.titleView.setText(fragment.getResources().getString(R.string.maze_title));
            holder.liftIcon.setVisibility(View.VISIBLE);
            holder.titleView.setVisibility(View.VISIBLE);
        } else if (entry.type == GameType.GAME_CHOOSE) {
            // Choose rows match on the chooseId of a GameChooseModel.
            GameChooseModel chooseModel = (GameChooseModel) entry.model;
            if (playData.contains(chooseModel.chooseId)) {
                holder.passIcon.setVisibility(View.VISIBLE);
            } else {
                holder.passIcon.setVisibility(View.GONE);
            }

            holder.coverView.setImageResource(R.drawable.play_choose);
            holder.titleView.setText(fragment.getResources().getString(R.string.game_choose_title));
            holder.liftIcon.setVisibility(View.VISIBLE);
            holder.titleView.setVisibility(View.VISIBLE);
        } else if (entry.type == GameType.GAME_SELECT_WORD) {
            // Select word rows read a ListenChooseModel and match on gameid.
            ListenChooseModel chooseModel = (ListenChooseModel) entry.model;
            if (playData.contains(chooseModel.gameid)) {
                holder.passIcon.setVisibility(View.VISIBLE);
            } else {
                holder.passIcon.setVisibility(View.GONE);
            }

            holder.coverView.setImageResource(R.drawable.game_selectword);
            holder.titleView.setText(fragment.getResources().getString(R.string.game_selectword_title));
            holder.liftIcon.setVisibility(View.VISIBLE);
            holder.titleView.setVisibility(View.VISIBLE);
        } else if (entry.type == GameType.GAME_WORD_LINK) {
            // Word link rows read a WordLinkModel and, like select word rows, match on gameid.
            WordLinkModel chooseModel = (WordLinkModel) entry.model;
            if (playData.contains(chooseModel.gameid)) {
                holder.passIcon.setVisibility(View.VISIBLE);
            } else {
                holder.passIcon.setVisibility(View.GONE);
            }

            holder.coverView.setImageResource(R.drawable.game_wordlink);
            holder.titleView.setText(fragment.getResources().getString(R.string.game_wordlink_title));
            holder.liftIcon.setVisibility(View.VISIBLE);
            holder.titleView.setVisibility(View.VISIBLE);
        } else if (entry.type == GameType.GAME_MORE) {
            holder.noMoreView.setVisibility(View.VISIBLE);
            holder.liftIcon.setVisibility(View.GONE);
            holder.titleView.setVisibility(View.GONE);
            holder.passIcon.setVisibility(View.GONE);
        }
    }
}
