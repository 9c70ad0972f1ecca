/*
 * A scene2d actor that draws a horizontal bar texture cropped to a fill fraction. setxy moves x to
 * an offset from startx. setTextureSrc turns that offset into a ratio of sizex, a source width in
 * texture pixels and a draw width. act repeats this every frame and copies the actor's scale and
 * rotation for draw to use.
 */
package com.brasavex.parchisi.star.ludo.game;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

public class ProgressBar extends Actor
{
	public  float scalex;
	public  float scaley;
	public  float rotation;
	public float x;
	public float y;
	public float sizex;
	public float sizey;
	public float startx;
	public float starty;
	Texture texture;
	float ratio;

	public float drawx;
	public float drawy;

	int srcx; 
	int srcy;   
	int srcw;  
	int srch;


	/**
	 * The actor adds itself to g1 and starts empty, because the offset is zero and so srcw is
	 * zero.
	 */
	public ProgressBar(Group g1, Texture texture_, float x_, float y_, float sizex_, float sizey_) 
	{
		texture=texture_;
		x=x_;
		y=y_;
		sizex=sizex_;
		sizey=sizey_;
		startx=x_;
		starty=y_;
		texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		g1.addActor(this);

		setScale(1);
		setRotation(0);
		setSize(sizex, sizey);
		setOrigin(getWidth()/2,getHeight()/2);
		
		srcw=0; 
		srch=texture_.getHeight();
		
		drawx=0;
		drawy=sizey;
		setTextureSrc();

		setPosition(x_, y_);
		setSize(sizex_,sizey_);
	}

	public void setxy(float x_) 
	{
		x=startx+x_; setPosition(x, y);
		setTextureSrc();
	}

	// Crops the texture to the filled fraction of the bar
	private void setTextureSrc()
	{
		// Example: with sizex 320, setxy(160) gives a ratio of 0.5, srcw of half the texture width
		// and drawx of 160. Ratios of 1 or more are clamped to the full bar; there is no lower
		// bound.
		ratio=(x-startx)/sizex;
		if(ratio>=1)
		{
			srcw=texture.getWidth();
			ratio=1;
		}
		else
		{
			srcw=(int) (texture.getWidth()*ratio);
		}
		drawx=ratio*sizex;

		texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
	}

	public float getRatio()
	{
		return ratio;
	}
	
	@Override
	public void act(float delta) 
	{
		super.act(delta);
		
		rotation=getRotation();
		scalex=getScaleX();
		scaley=getScaleY();
		setTextureSrc();
	}

	@Override
	public void draw(Batch batch, float parentAlpha) 
	{
		super.draw(batch, parentAlpha);
		// The bar is drawn at startx and starty rather than at the actor position, with width
		// drawx, so it grows to the right from its left edge. Scaling and rotation use the center
		// of the full bar as the origin.
		batch.draw(texture, startx, starty, sizex/2, sizey/2, drawx, drawy, scalex, scaley, rotation, srcx, srcy, srcw, srch, false, false);
	}

}
