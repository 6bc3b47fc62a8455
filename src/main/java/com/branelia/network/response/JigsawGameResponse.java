/*
 * Parsed response holding one list per game type, each filled from its own JSON key and left null
 * when that key is absent. processData runs the base hook, then lets every maze model post-process
 * its own data, while the other lists are used exactly as parsed.
 */
package com.branelia.network.response;

import com.branelia.network.model.GameChooseModel;
import com.branelia.network.model.JigsawGameModel;
import com.branelia.network.model.LinkUpModel;
import com.branelia.network.model.ListenChooseModel;
import com.branelia.network.model.LogicModel;
import com.branelia.network.model.MazeModel;
import com.branelia.network.model.SpellModel;
import com.branelia.network.model.ThinkLinkModel;
import com.branelia.network.model.WordLinkModel;
import com.branelia.widget.gamenew.CirclemapModel;
import com.branelia.widget.gametree.TreeModel;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class JigsawGameResponse extends GyBaseResponse {
	
	@SerializedName("gamelist")
	public ArrayList<JigsawGameModel> jigsawGameModels;
	@SerializedName("mazelist")
	public ArrayList<MazeModel> mazeList;
	@SerializedName("spelllist")
	public ArrayList<SpellModel> spelllist;
	@SerializedName("thinklist")
	public ArrayList<ThinkLinkModel> thinkLinkList;
	@SerializedName("linkuplist")
	public ArrayList<LinkUpModel> linkuplist;
	/**
	 * The linkuplist2 key fills logic models, not link-up models, so it stays separate from
	 * linkuplist.
	 */
	@SerializedName("linkuplist2")
	public ArrayList<LogicModel> logicList;
	@SerializedName("chooselist")
	public ArrayList<GameChooseModel> chooseList;
	@SerializedName("circlemaplist")
	public ArrayList<CirclemapModel> circlemapList;
	@SerializedName("treelist")
	public ArrayList<TreeModel> treeList;
	@SerializedName("xiaoxiaolelist")
	public ArrayList<WordLinkModel> wordLinks;
	@SerializedName("listenchooselist")
	public ArrayList<ListenChooseModel> listenchooselist;


	@Override
    public void processData() {
        // The base hook is empty in GyBaseResponse, but it is still called first so any shared
        // step runs before the maze pass.
        super.processData();
        // A response without mazelist leaves the field null, so the loop is skipped instead of
        // failing.
        if(mazeList!=null){
            for (MazeModel model : mazeList) {
                model.processData();
            }
        }
    }

}
