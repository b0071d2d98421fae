// Stand-in for Minecraft's ModelPart: its children, scale and position.
package net.minecraft.client.model.geom;

import java.util.Map;

public class ModelPart {
	public float xScale = 1F;
	public float yScale = 1F;
	public float zScale = 1F;
	public float y;
	public float z;
	private final Map<String, ModelPart> children;

	public ModelPart(Map<String, ModelPart> children) {
		this.children = children;
	}

	public ModelPart getChild(String name) {
		return children.get(name);
	}
}
