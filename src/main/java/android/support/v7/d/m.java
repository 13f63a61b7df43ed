/*
 * Callback whose a() reads t and calls a.a or a.b with t.f(), choosing by t.a().
 */
package android.support.v7.d;

class m implements android.support.v4.g.a.f.e
{
	final k.d a;
	
	m(k.d d)
	{
		this.a = d;
	}

	@Override
	public void a()
	{
		if (this.a.t != null)
		{
			if (this.a.t.a())
			{
				this.a.a(this.a.t.f());
			} else
			{
				this.a.b(this.a.t.f());
			}
		}
	}
}
