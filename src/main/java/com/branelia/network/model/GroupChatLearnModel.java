package com.branelia.network.model;

public class GroupChatLearnModel extends GyBaseModel {
}
