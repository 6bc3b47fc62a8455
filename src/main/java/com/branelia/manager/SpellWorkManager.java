/*
 * Thin singleton that forwards SpellModel add, delete, query by id and update to GyObjectDbManger;
 * additions use its asynchronous add.
 */
package com.branelia.manager;

import com.branelia.db.GyObjectDbManger;
import com.branelia.network.model.SpellModel;

public class SpellWorkManager {
	private static SpellWorkManager instance;
	
	private SpellWorkManager() {
	}
	/**
	 * Creates the instance on first call without locking; the object holds no state of its own.
	 */
	public static SpellWorkManager getInstance() {
		if(instance==null)
			instance = new SpellWorkManager();
		return instance;
	}
	
	public void addSpellWordMessage(SpellModel spellModel){
		GyObjectDbManger.addAsync(spellModel);
	}
	
	public void delSpellWorkMessage(SpellModel spellModel){
		GyObjectDbManger.delete(spellModel);
	}
	
	public SpellModel querySpellWordMessage(String spellWordId){
		return GyObjectDbManger.query(SpellModel.class, spellWordId);
	}
	
	public void upDataMessage(SpellModel spellModel){
		GyObjectDbManger.update(spellModel);
	}
	
}
